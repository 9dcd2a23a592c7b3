/*
 * Requests a student's address book from the HTTP service and passes the AddressBookBean result to
 * the address-book view. The request body holds schoolId and studentId as JSON, sent under "data"
 * inside the base parameter map. On success the view receives the bean and then hides its loader.
 * On error the loader is hidden after DefaultSubscriber's own handling.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;
import com.garvebex.schoolpapercommunication.client.contacts.ContactsModel;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactAddressPresenter extends ContactsAddressContract.ContactsAddressPresenter<ContactsModel>{
    @Override
    public void getAddressBook(int identity, String schoolId, String userId, String studentId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("studentId", studentId);
            Log.i(TAG, "getAddressBook: schoolId = " + schoolId.toString());
            Log.i(TAG, "getAddressBook: studentId = " + studentId.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = CommonValue.getBaseHttpParameter(jsonObject.toString());
        map.put("data", jsonObject.toString());
        // Logs the JSON body and the full parameter map at info level.
        Log.i(TAG, "getAddressBook: Tao data = " + jsonObject.toString());
        Log.i(TAG, "getAddressBook: Tao param = " + map.toString());
        HttpManger.getInstance().getHttpServier().getAddressBook(map)
                .compose(HttpManger.<AddressBookBean>applaySchedulers()).subscribe(new DefaultSubscriber<AddressBookBean>(){
            @Override
            public void onSucced(AddressBookBean addressBook) {
                getView().succeedHttp(addressBook);
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().hideLoading();
            }
        });
    }
}
