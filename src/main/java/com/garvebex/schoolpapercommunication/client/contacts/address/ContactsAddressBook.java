/*
 * Activity that shows an address book split into three tabs (parents, teachers and classmates),
 * each a fragment under a sliding underline. On create it binds views, registers with AppManager,
 * builds the fragments, shows the first one and asks the presenter for data. It reads the school,
 * user and student ids from shared preferences. A tab click moves the underline, swaps the visible
 * fragment and hides the keyboard. currentRadioIndex decides both the underline position and the
 * fragment shown. When the presenter succeeds, each list in the bean goes to its fragment.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;
import com.garvebex.schoolpapercommunication.client.contacts.address.fragment.ABPClassmateFragment;
import com.garvebex.schoolpapercommunication.client.contacts.address.fragment.ABPParentFragment;
import com.garvebex.schoolpapercommunication.client.contacts.address.fragment.ABPTeacherFragment;
import com.garvebex.schoolpapercommunication.http.ChildUserShared;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.InfoUtil;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

public class ContactsAddressBook extends BaseActivity<ContactAddressPresenter> implements ContactsAddressContract.ContactsAddressView {
    @BindView(R.id.address_book_head)
    HeadView headView;
    @BindView(R.id.address_book_layout)
    FrameLayout flBookLayout;

    @BindView(R.id.address_book_radio_parents)
    RadioButton rbParents;
    @BindView(R.id.address_book_radio_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.address_book_radio_classmate)
    RadioButton rbClassmate;
    @BindView(R.id.address_book_radio_line)
    View lineView;

    /**
     * This is the index into fragmnets (0 parents, 1 teacher, 2 classmate). Multiplied by offset,
     * it also gives the underline's x position.
     */
    private int currentRadioIndex = 0;
    // 下划线的偏移量
    private  int offset;
    /**
     * The order must match the indices that onViewClicked passes for the three radio buttons.
     */
    private Fragment[] fragmnets;
    private Fragment currentFragment;

    private ABPClassmateFragment pClassmateFragment;
    private ABPParentFragment parentFragment;
    private ABPTeacherFragment pTeacherFragment;

    private LoadingDialog loadingDialog;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_address_book);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // The presenter gets the activity before initView, which starts the request.
        mPresenter.setActivity(this);
        // The dialog must exist before initView, because getAddressBookData calls showLoading.
        loadingDialog = new LoadingDialog(this, "", true);
        initView();
        // This is set after initView, but hideSoftKeyboard only runs from a later tab click, so it
        // is already available.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_address_book;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private void initView(){
        // Pressing back in the header finishes the activity.
        headView.setDefaultValue(1, R.string.address_book_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int i) {
                finish();
            }
        });
        // On a 1080-pixel-wide screen, offset is 360.
        offset = InfoUtil.getScreenWidth()/3;
        parentFragment = ABPParentFragment.getInstance();
        pTeacherFragment = ABPTeacherFragment.getInstance();
        pClassmateFragment = ABPClassmateFragment.getInstance();

        // The three fragment fields are also kept separately so succeedHttp can give each its own
        // list.
        fragmnets = new Fragment[]{parentFragment,pTeacherFragment,pClassmateFragment};
        // With currentRadioIndex still 0, the parents fragment is shown first.
        replaceFragment();
        getAddressBookData();
    }

    public void replaceFragment() {
        // Callers set currentRadioIndex before calling this, because the fragment shown is read
        // from it.
        Fragment fragment = fragmnets[currentRadioIndex];
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {// 不为空
            // A fragment not yet added is added to the container, and the previous one is hidden
            // if there is one. An added fragment that is not current is shown while the previous
            // one is hidden. Fragments are hidden rather than removed, so each keeps its views.
            // commitAllowingStateLoss lets the commit run even after the activity state has been
            // saved.
            if (!fragment.isAdded()) { // 未被添加
                if (currentFragment == null) {// 初次创建
                    ft.add(R.id.address_book_layout, fragment).commitAllowingStateLoss();
                } else {
                    ft.add(R.id.address_book_layout, fragment).hide(currentFragment).commitAllowingStateLoss();
                }
            } else {
                if (currentFragment != null && currentFragment != fragment) {
                    ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                } else {
                    ft.add(R.id.address_book_layout, fragment).commitAllowingStateLoss();
                }
            }
            // Remembered so the next switch knows which fragment to hide.
            currentFragment = fragment;
        }
    }

    private void getAddressBookData() {
        String childId = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_STUDENT_ID, "");
        String schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        String userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");
        // The loader is shown before the request. The presenter hides it on success or error.
        showLoading();
        if(schoolId!=null && userId !=null && childId !=null)
        mPresenter.getAddressBook(2,schoolId,  userId, childId);
    }

    @OnClick({R.id.address_book_radio_parents, R.id.address_book_radio_teacher, R.id.address_book_radio_classmate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_book_radio_parents:
                // Tapping the tab that is already selected does nothing.
                if(currentRadioIndex != 0) lineAnimation(0);
                break;
            case R.id.address_book_radio_teacher:
                if(currentRadioIndex != 1) lineAnimation(1);
                break;
            case R.id.address_book_radio_classmate:
                if(currentRadioIndex != 2) lineAnimation(2);
                break;
        }
    }

    /**
     * Animates translationX from the old tab's x to the new one's. Going from index 0 to 2 with
     * offset 360 animates from 0 to 720 over 300 ms.
     */
    private void lineAnimation(int index){
        int olderX = offset * currentRadioIndex;
        int translationX = index * offset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(lineView,"translationX",olderX,translationX);
        animator.setDuration(300);
        animator.start();
        // The index must be updated after olderX is computed and before replaceFragment reads it.
        currentRadioIndex = index;
        replaceFragment();
        hideSoftKeyboard();
    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft-input mode is not
        // SOFT_INPUT_STATE_HIDDEN and some view has focus, because the window token comes from
        // that focused view.
        if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    public void succeedHttp(AddressBookBean addressBookBean) {
        Log.i(TAG, "Tao succeedHttp: genlist = " + addressBookBean.getGenlist().toString());
        Log.i(TAG, "Tao succeedHttp: tacher = " + addressBookBean.getTeachers().toString());
        Log.i(TAG, "Tao succeedHttp: classmate = " + addressBookBean.getStudents().toString());
        // The lists are routed by fixed mapping: genlist to parents, teachers to teachers, and
        // students to classmates.
        parentFragment.setFragmentListData(addressBookBean.getGenlist());
        pTeacherFragment.setFragmentListData(addressBookBean.getTeachers());
        pClassmateFragment.setFragmentListData(addressBookBean.getStudents());
    }

    @Override
    public void showError(String msg) {
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // hide keeps the dialog so showLoading can show it again. onDestroy dismisses it for
            // good.
            loadingDialog.hide();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Dismissing here releases the dialog window when the activity is destroyed.
            loadingDialog.dismiss();
        }
    }
}
