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
        // Shows whole minutes and leftover seconds without padding, so 125000 ms reads "2:5".
        activity.timer.setText("" + String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        // Decreases by one per tick, not by elapsed milliseconds.
        activity.durationMillis--;
    }

    @Override
    public void onFinish() {
        // Submits only when the ticks have brought durationMillis to exactly 0.
        if (activity.durationMillis == 0)
            activity.submitExam();
    }
}
