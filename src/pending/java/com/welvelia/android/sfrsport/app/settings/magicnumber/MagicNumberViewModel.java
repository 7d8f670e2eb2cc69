/*
 * Runs a login keyed by a user-entered magic number and reports the outcome through a LiveData of
 * LoginResult. requestLogin moves the work to a background executor. performLogin reads the
 * current account, then fetches its login and password through the account service. signInFirebase
 * calls auth.a and hands the finished task to saveMagicNumber, which checks the "magic-numbers"
 * document named by the magic number and fills it with the credentials, account type and a
 * timestamp.
 */
package com.welvelia.android.sfrsport.app.settings.magicnumber;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.dalrera.android.services.account.AccountServices;
import com.dalrera.android.services.account.api.data.BaseAccount;
import com.dalrera.android.services.account.api.service.AccountApi;
import com.dalrera.android.tv.v2.provider.AccountProvider;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.b.d_2;
import com.google.firebase.b.f_2;
import com.google.firebase.b.i_2;
import com.google.firebase.b.v;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.util.StringTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MagicNumberViewModel extends AndroidViewModel {

    /**
     * Values of LoginResult.status: success when the document check passes and the map is written,
     * invalid when the check fails, error for every other failure path.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_INVALID = 1;
    public static final int STATUS_ERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(MagicNumberViewModel.class);

    public static class LoginResult {

        public final int status;

        public LoginResult(int status) {
            this.status = status;
        }

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    private final AccountProvider tvManager;

    /**
     * Shared by every requestLogin call. It is created on the first call and returned again
     * afterwards, so an observer of an earlier call also sees later results.
     */
    private MutableLiveData<LoginResult> result;

    public MagicNumberViewModel(@NonNull Application application) {
        super(application);
        tvManager = ((SportApplication) application).getAppComponent().getAccountProvider();
    }

    public LiveData<LoginResult> requestLogin(String magicNumber) {
        // The field must exist before the background task is scheduled, because performLogin and
        // the listeners post to it without a null check.
        if (result == null) {
            result = new MutableLiveData<>();
        }
        ((SportApplication) getApplication()).getExecutors().background().execute(() -> runLogin(magicNumber));
        // Returns at once. The status arrives later through postValue, which can be called from
        // any thread.
        return result;
    }

    private void runLogin(String magicNumber) {
        performLogin(magicNumber);
    }

    @WorkerThread
    private void performLogin(String magicNumber) {
        try {
            AccountProvider.Account account = tvManager.getAccount();
            // A null account, or an empty id or type, skips the account service and falls through
            // to the error post below.
            if (account != null && !TextUtils.isEmpty(account.getAccountId()) && !TextUtils.isEmpty(account.getAccountType())) {
                AccountApi accountApi = AccountServices.getInstance().getProvider(account.getAccountType()).getAccountApi();
                BaseAccount baseAccount = accountApi.getAccount(account.getAccountId());

                String password = accountApi.getPassword(baseAccount);
                signInFirebase(magicNumber, account.getAccountType(), baseAccount.login, password);
                // Returns without posting, because the outcome is posted later from
                // saveMagicNumber.
                return;
            }
        } catch (AccountServices.ServiceException | AccountApi.AccountException | AccountApi.CredentialException e) {
            // reported as an error below
        }
        result.postValue(new LoginResult(STATUS_ERROR));
    }

    @WorkerThread
    private void signInFirebase(String magicNumber, String type, String login, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.a(StringTable.get(20), StringTable.get(21)).
                addOnCompleteListener(task -> saveMagicNumber(auth, magicNumber, login, password, type, task));
    }

    private void saveMagicNumber(final FirebaseAuth auth, String magicNumber, final String login, final String password, final String type, final Task task) {
        // A failed task posts an error without touching the document.
        if (task.isSuccessful()) {
            auth.a();
            final f_2 docRef = i_2.a().c().a("magic-numbers").a(magicNumber);
            docRef.b(new v() {
                @Override
                public void a(@NonNull com.google.firebase.b.c_2 snapshot) {
                    // The true branch stores the credentials and posts success; the false branch
                    // leaves the document alone and reports the number as invalid.
                    if (snapshot.b()) {
                        HashMap<String, String> user = new HashMap<>();
                        user.put("login", login);
                        user.put("password", password);
                        user.put("type", type);
                        // Stored as the decimal string of System.currentTimeMillis(), since the
                        // map holds only strings.
                        user.put("ts", String.valueOf(System.currentTimeMillis()));

                        docRef.a((Object) user);
                        result.postValue(new LoginResult(STATUS_SUCCESS));
                    } else {
                        result.postValue(new LoginResult(STATUS_INVALID));
                    }
                }

                @Override
                public void a(@NonNull d_2 error) {
                    result.postValue(new LoginResult(STATUS_ERROR));
                }
            });
        } else {
            result.postValue(new LoginResult(STATUS_ERROR));
        }
    }
}
