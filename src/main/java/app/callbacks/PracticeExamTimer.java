/*
 * Countdown for a practice exam. Each tick writes the remaining time as minutes and seconds into
 * the activity's timeLeftView. At the end it sets timeUp before calling showExamDialog(3), so the
 * dialog code can already see that time has run out.
 */
package app.callbacks;

import android.os.CountDownTimer;

import dravoto.shalasafar.Activities.PracticeExamActivity;

import java.util.concurrent.TimeUnit;

public class PracticeExamTimer extends CountDownTimer {

    public final PracticeExamActivity activity;


    public PracticeExamTimer(PracticeExamActivity practiceExamActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        activity = practiceExamActivity;
    }

    @Override
    public void onFinish() {
        activity.timeUp = true;
        activity.showExamDialog(3);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For 125000 ms left, toMinutes gives 2 and toSeconds gives 125, so the seconds part is
        // 125 - 120 = 5. The %d format is not zero-padded, so this shows "2:5".
        activity.timeLeftView.setText("" + String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

    }
}
