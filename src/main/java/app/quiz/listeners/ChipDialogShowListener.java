/*
 * Attaches click handlers to the hint dialog's buttons inside onShow, after the dialog exists. The
 * chip path deducts chips, saves the user, applies the hint and closes the dialog. The ad path
 * hands the hint to an AdRewardCallback, which grants it later, when the ad closes.
 */
package app.quiz.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * Wires the hint dialog's two buttons once it is shown: pay chips, or watch a rewarded ad, for the
 * hint of hintGroupType.
 */
public class ChipDialogShowListener implements DialogInterface.OnShowListener {
    public final QuestionActivity activity;
    public final TextView chipButton;
    public final int hintGroupType;
    public final AlertDialog dialog;
    public final TextView adButton;

    public ChipDialogShowListener(QuestionActivity activity, TextView chipButton, int hintGroupType, AlertDialog dialog, TextView adButton) {
        this.activity = activity;
        this.chipButton = chipButton;
        this.hintGroupType = hintGroupType;
        this.dialog = dialog;
        this.adButton = adButton;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        chipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button blocks repeated taps while the purchase runs; it is
                // re-enabled only when the purchase is refused.
                chipButton.setEnabled(false);

                // A balance equal to the price is enough: 10 chips with hintChipAmount 10 leaves
                // 0.
                if(activity.user.getUserChips() >= activity.hintChipAmount){
                    activity.user.setUserChips(activity.user.getUserChips() - activity.hintChipAmount);
                    // The reduced balance is saved before the hint is applied.
                    activity.saveUser();
                    QuestionActivity.useHint(activity, hintGroupType);
                    dialog.dismiss();
                }
                else {
                    activity.showWarning(activity.getString(R.string.warning_not_enough_chip));
                    chipButton.setEnabled(true);
                }
            }
        });
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded ad, only a warning is shown and no hint is granted.
                if (activity.rewardedAd.isLoaded()) {
                    // A new callback per tap, so it carries this dialog's hintGroupType.
                    AdRewardCallback adCallback = new AdRewardCallback(activity, hintGroupType);
                    activity.rewardedAd.show(
                            activity,adCallback
                    );
                }
                else
                {
                    activity.showWarning(activity.getString(R.string.warning_ad_was_not_loaded));
                }
                // The dialog closes whether or not the ad could be shown.
                dialog.dismiss();
            }
        });
    }
}
