/*
 * Holds the home page start-up data: a list of images, each with url and source, and a list of
 * rights entries, each holding a pid list of items with name, url, source and flg. source on
 * PidBean is the only field with a setter, so it is the one value code can change after parsing.
 * toString prints the nested lists, but ImagesBean and PidBean use the default object text.
 */
package com.garvebex.schoolpapercommunication.bean;

import java.util.List;

/**
 * 首页初始化数据：轮播图片和功能权限
 */
public class ImagesResult {
    private List<ImagesBean> images;
    private List<RightsBean> rights;

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<RightsBean> getRights() {
        return rights;
    }

    @Override
    public String toString() {
        return "ImagesResult{images=" + images + ", rights=" + rights + "}";
    }

    public static class ImagesBean {
        private String url;
        private String source;

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }
    }

    public static class RightsBean {
        private List<PidBean> pid;

        public List<PidBean> getPid() {
            return pid;
        }

        @Override
        public String toString() {
            return "RightsBean{pid=" + pid + "}";
        }

        public static class PidBean {
            private String name;
            private String url;
            private String source;
            private String flg;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getFlg() {
                return flg;
            }
        }
    }
}
