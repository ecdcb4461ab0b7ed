/*
 * Handles the reply to a session-renewal request, using the presenter's context and callback. It
 * always hides the loading dialog first and saves the new token on a 200. It then either asks the
 * user about an app update or reports RENEW_SESSION to the presenter's callback. The dialog's
 * button codes 101, 102 and 103 come back to the presenter's onValue.
 */
package com.dalmeto.hssapp.sync;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.model.renewsession.RenewSessionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RenewSessionCallback implements Callback<RenewSessionResponse> {

    final RenewSessionPresenter presenter;

    public RenewSessionCallback(RenewSessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<RenewSessionResponse> call, final Response<RenewSessionResponse> response) {
        LoadingDialog.hide();
        // A 200 whose body is null saves nothing and reports nothing to the callback.
        if (response.code() == 200) {
            RenewSessionResponse renew = response.body();

            if (renew != null) {
                SessionPrefs.init(presenter.context);
                SessionPrefs.saveTokenSession(renew.getTokenId(), renew.getTokenExpiry(),
                        renew.getServerDateTime());

                // a newer app version exists: ask the user to update
                if (!renew.getLatestAppVer().isEmpty()) {
                    // A mandatory update offers only Update (101) and Exit (102), so no result is
                    // reported to the callback on this path.
                    if (renew.isMandatedUpdate()) {
                        DialogUtils.showCustomButtonsDialog(presenter.context,
                                presenter.context.getString(R.string.alert_app_update), "Message",
                                presenter.context.getString(R.string.alert_update),
                                presenter.context.getString(R.string.alert_exit), presenter, 101, 102);
                        return;
                    }
                    // An optional update offers Update (101) or remind later (103). Choosing 103
                    // makes the presenter report success, so the callback waits until the user
                    // picks.
                    DialogUtils.showCustomButtonsDialog(presenter.context,
                            presenter.context.getString(R.string.alert_app_update), "Message",
                            presenter.context.getString(R.string.alert_update),
                            presenter.context.getString(R.string.alert_remind_later), presenter, 101, 103);
                    return;
                }
                presenter.callback.onDataReady(RequestType.RENEW_SESSION, true, "", 200);

            }
        } else if (response.code() == 400) {
            // A 400 shows the session-expired dialog instead of reporting to the callback.
            DialogUtils.showSessionExpiredDialog(presenter.context);
        } else {
            // Any other status is reported as a failure carrying that status code.
            presenter.callback.onDataReady(RequestType.RENEW_SESSION, false, "", response.code());
        }
    }

    @Override
    public void onFailure(Call<RenewSessionResponse> call, Throwable e) {
        LoadingDialog.hide();
        // A network or conversion failure is reported as a failure with status 0.
        presenter.callback.onDataReady(RequestType.RENEW_SESSION, false, "", 0);
    }
}
