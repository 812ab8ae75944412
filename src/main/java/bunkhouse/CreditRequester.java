/*
 * Asks the backend for a credit for the current user, and waits for a visitor login when there is
 * no user with a uid yet. Two static flags link the calls: waitingForUser marks a pending request,
 * and listening keeps the auth listener to one registration. The result goes to FreeCreditBox
 * whether or not it succeeded.
 */
package bunkhouse;

import android.content.Context;
import android.text.TextUtils;

import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.google.gson.annotations.SerializedName;

import bnfl.Urls;

import indissoluble.FreeCreditBox;

import puka.CreditData;

import recur.RequestManager;

/**
 * The credit request of the add-time box: asks the backend for a credit for the current user and
 * hands the answer to the box (indissoluble.FreeCreditBox), whose observers grant the time.
 */
public class CreditRequester {
    private static boolean waitingForUser;
    private static boolean listening;

    public static void requestCredit(Context context) {
        User user = BaseAuthManager.Holder.getCurrentUser();
        // A user whose uid is null or "" counts as no user.
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            request(user.getUid());
            return;
        }
        // No user yet: the request follows the visitor login.
        waitingForUser = true;
        BaseAuthManager authManager = BaseAuthManager.Holder.getAuthManager();
        if (!listening) {
            listening = true;
            authManager.addAuthStateListener(() -> {
                User current = BaseAuthManager.Holder.getCurrentUser();
                // The flag is cleared before the request, so later auth changes send no second
                // request; several requestCredit calls made before login still yield one request.
                if (waitingForUser && current != null && !TextUtils.isEmpty(current.getUid())) {
                    waitingForUser = false;
                    request(current.getUid());
                }
            });
        }
        authManager.loginAsVisitor();
    }

    private static void request(String uid) {
        CreditRequest body = new CreditRequest();
        body.uid = uid;
        RequestManager.getInstance().post(Urls.baseUrl + "/credit", body, CreditData.class,
                result -> FreeCreditBox.getInstance().postCreditResult(result));
    }

    private static class CreditRequest extends BaseRequest {
        @SerializedName("uid")
        public String uid;
    }
}
