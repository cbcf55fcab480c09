/*
 * Countdown for the self test screen. On each tick it shows the remaining time as minutes:seconds
 * in the activity's timeLeftView. When time runs out, it marks the activity finished and opens its
 * finish dialog with true.
 */
package app.callbacks;

import android.os.CountDownTimer;

import dravoto.shalasafar.Activities.SelfTestActivity;

import java.util.concurrent.TimeUnit;

public class SelfTestTimer extends CountDownTimer {

    public final SelfTestActivity activity;

    public SelfTestTimer(SelfTestActivity selfTestActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = selfTestActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // No zero padding is applied: 61000 ms gives 1 minute and 61 - 60 = 1 second, shown as
        // 1:1.
        activity.timeLeftView.setText("" + String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        // finished is set before the finish dialog opens.
        activity.finished = true;
        activity.showFinishDialog(true);
    }
}
