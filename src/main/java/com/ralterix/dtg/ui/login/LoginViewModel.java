/*
 * Bindable holder for the login ID, password and auto-login flag. Each setter cleans the value
 * where needed, stores it in LiveData, saves it to the AppConfiger singleton and tells data
 * binding to refresh the views bound to it, using the BR id.
 */
package com.ralterix.dtg.ui.login;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.common.AppConfiger;

public class LoginViewModel extends BaseObservable {
    private MutableLiveData<String> etasId;
    private MutableLiveData<String> etasPw;
    private MutableLiveData<Boolean> autoLogin;
    private AppConfiger appConfiger;

    public LoginViewModel() {
        etasId = new MutableLiveData<>();
        etasPw = new MutableLiveData<>();
        autoLogin = new MutableLiveData<>();

        appConfiger = AppConfiger.getInstance();
    }

    public void setEtasId(String etasId) {
        // The check compares references, so an equal string held in a different object still
        // counts as a change.
        if (this.etasId.getValue() != etasId) {
            // Trims outer whitespace, then removes each space that comes just before a newline: "
            // a \nb " becomes "a \nb" and then "ab".
            String value = etasId.trim().replace(" \n", "");
            this.etasId.setValue(value);
			appConfiger.setEtasId(value);
            notifyPropertyChanged(BR.etasId);
        }
    }

    @Bindable
    public String getEtasId() {
        return etasId.getValue();
    }

    public void setEtasPw(String etasPw) {
        if (this.etasPw.getValue() != etasPw) {
            String value = etasPw.trim().replace(" \n", "");
            this.etasPw.setValue(value);
			appConfiger.setEtasPw(value);
            notifyPropertyChanged(BR.etasPw);
        }
    }

    @Bindable
    public String getEtasPw() {
        return etasPw.getValue();
    }

    public void setAutoLogin(Boolean autoLogin) {
        // The flag is stored without cleaning but otherwise follows the same store, save and
        // notify sequence.
        if (this.autoLogin.getValue() != autoLogin) {
            this.autoLogin.setValue(autoLogin);
			appConfiger.setAutoLogin(autoLogin);
            notifyPropertyChanged(BR.autoLogin);
        }
    }

    @Bindable
    public Boolean getAutoLogin() {
        return autoLogin.getValue();
    }
}
