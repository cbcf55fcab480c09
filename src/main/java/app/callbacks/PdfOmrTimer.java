/*
 * Countdown for the PDF exam screen. Each tick writes the remaining time as minutes:seconds into
 * the activity's timer view and takes 1000 ms off the activity's durationMillis. When the
 * countdown finishes, it submits the exam only if durationMillis has reached exactly 0 and the
 * activity is not finishing.
 */
package app.callbacks;

import android.os.CountDownTimer;

import dravoto.shalasafar.Activities.PdfOmrActivity;

import java.util.concurrent.TimeUnit;

public class PdfOmrTimer extends CountDownTimer {

    public final PdfOmrActivity activity;

    public PdfOmrTimer(PdfOmrActivity pdfOmrActivity, long duration, long countDownInterval) {
        super(duration, countDownInterval);
        this.activity = pdfOmrActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are the remainder after whole minutes and are not zero-padded, so 125000 ms
        // shows 2:5.
        activity.timer.setText("" + String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        // Decreases by the one-second tick, so the last tick brings it to 0.
        activity.durationMillis -= 1000;
    }

    @Override
    public void onFinish() {
        // Submission needs durationMillis to land exactly on 0, e.g. 60000 less sixty 1000 ms
        // ticks. Any other value skips submitExam, as does an activity that is already closing.
        if (activity.durationMillis == 0 && !activity.isFinishing())
            activity.submitExam();
    }
}
