/*
 * Presenter for resetting a password. setNewPwd validates the two entries read from SetNewPwdFace,
 * then sends the phone and both passwords through NetworkUtils. The reply is handed to
 * NetUtils.status, and only its onSuccess path shows a toast and finishes the activity.
 */
package com.elsanix.myframe.ui.login;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class SetNewPwdP extends PresenterBase {
    private SetNewPwdFace SetNewPwdFace;
    private SetNewPwdP loginP;

    public SetNewPwdP(SetNewPwdFace SetNewPwdFace, FragmentActivity activity) {
        this.SetNewPwdFace = SetNewPwdFace;
        this.setActivity(activity);
    }

    /**
     * 设置新密码
     */
    public void setNewPwd() {
        // Checks run in order and stop at the first failure, so only one toast shows. For example,
        // "abc" and "abd" pass both emptiness checks and hit the mismatch message, and no request
        // is sent. Each getter call reads the view again.
        if (TextUtils.isEmpty(SetNewPwdFace.getPwd()))
            makeText("请输入新密码");
        else if (TextUtils.isEmpty(SetNewPwdFace.getNewPwd()))
            makeText("请再次输入新密码");
        else if (!SetNewPwdFace.getPwd().equals(SetNewPwdFace.getNewPwd()))
            makeText("两次密码输入不一致");
        else {
            // The dialog is shown before the request, and nothing in this method closes it.
            Utils.getUtils().showProgressDialog(getActivity());
            NetworkUtils.getNetworkUtils().setNewPassword(
                    SetNewPwdFace.getPhone(), SetNewPwdFace.getPwd(),
                    SetNewPwdFace.getNewPwd(), new HttpBack<String>() {
                        @Override
                        public void onString(String result) {
                            super.onString(result);
                            // NetUtils.status decides from the raw reply whether onSuccess runs;
                            // any other outcome is left to NetCallBack's own handling.
                            NetUtils.status(getActivity(), result,
                                    new NetCallBack() {

                                        @Override
                                        public void onSuccess(String data) {
                                            super.onSuccess(data);
                                            makeText("密码修改成功");
                                            // Finishing the hosting activity closes the reset
                                            // screen once the server confirms the change.
                                            getActivity().finish();
                                        }

                                    });
                        }
                    });
        }
    }

    /**
     * Contract the screen implements: getPhone supplies the account, and the other two supply the
     * typed and retyped password.
     */
    public interface SetNewPwdFace {
        public String getPhone();

        public String getPwd();

        public String getNewPwd();
    }
}
