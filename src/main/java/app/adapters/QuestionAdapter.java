/*
 * Shows a list of answered questions, one card per question. Each card renders the question, the
 * chosen answer, the correct answer and the solution as HTML in WebViews. Every HTML string is
 * prefixed with fontHtml, which the constructor reads once from the fonts.txt asset. Each page is
 * loaded with the asset folder as its base URL, so markup can refer to bundled files. The mode
 * string picks which help text each card shows. Because getItemViewType returns the position,
 * every row has its own view type and a holder is only rebound to the position it was made for.
 */
package app.adapters;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.Question;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.InputStream;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Question> questions;
    public Activity activity;
    public String mode;
    // HTML prefix read from assets/fonts.txt, prepended to every page shown in a WebView
    public String fontHtml ="";

    public QuestionAdapter(Activity activity, List<Question> questions, String mode) {
        this.activity = activity;
        SharedPref.init(activity);
        this.questions = questions;
        this.mode = mode;
        AssetManager am = activity.getAssets();
        // If fonts.txt cannot be opened or read, the exception is printed and fontHtml stays the
        // empty string, so pages render without the prefix.
        try {
            InputStream inputStream = am.open("fonts.txt");
            // The buffer is sized from available() and filled by a single read call; the bytes
            // become a String in the platform's default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            fontHtml = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_question, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        Question question = questions.get(pos);

        // detail3 selects the user's answer: "1" to "4" map to letters A to D and to answer
        // indexes 0 to 3, so "3" shows C with the third answer's HTML. Any other value falls into
        // the final branch. detail3 must be non-null, since equals is called on it.
        if (questions.get(pos).getDetail3().equals("1")) {
            holder.userAnswerText.setText("A");
            holder.userAnswerWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+questions.get(pos).getAnswer().get(0).getAnswer().toString(), "text/html", "UTF-8", null);
        } else if (questions.get(pos).getDetail3().equals("2")) {
            holder.userAnswerText.setText("B");
            holder.userAnswerWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+questions.get(pos).getAnswer().get(1).getAnswer().toString(), "text/html", "UTF-8", null);
        } else if (questions.get(pos).getDetail3().equals("3")) {
            holder.userAnswerText.setText("C");
            holder.userAnswerWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+questions.get(pos).getAnswer().get(2).getAnswer().toString(), "text/html", "UTF-8", null);
        } else if (questions.get(pos).getDetail3().equals("4")) {
            holder.userAnswerText.setText("D");
            holder.userAnswerWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+questions.get(pos).getAnswer().get(3).getAnswer().toString(), "text/html", "UTF-8", null);
        } else {
            // Unattempted questions hide the letter and show the literal text "Not Attempted" in
            // the answer WebView.
            holder.userAnswerText.setVisibility(View.GONE);
            holder.userAnswerWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+"Not Attempted", "text/html", "UTF-8", null);
        }

        // In practice mode the help text is detail4. In exam mode the help button reads "Skip" and
        // the help text is detail1. Any other mode leaves both as the layout set them.
        if (mode.equals("practice")) {
            holder.helpText.setText(question.getDetail4());
        } else if (mode.equals("exam")) {
            holder.helpButtonText.setText("Skip");
            holder.helpText.setText(question.getDetail1());
        }
        holder.statusText.setText(question.getDetail2());
        // A missing detail6 displays a mark of "0".
        if (question.getDetail6() == null) {
            holder.markText.setText("0");
        } else {
            holder.markText.setText(question.getDetail6());
        }
        // Numbering is one-based, so position 0 shows "1.".
        holder.questionNoText.setText((pos + 1) + ".");

        holder.questionWeb.getSettings();
        holder.questionWeb.setBackgroundColor(activity.getResources().getColor(R.color.theme1));
        // The bold tag opens before fontHtml, so both the prefix and the question HTML sit inside
        // it.
        String text = "<b>"+fontHtml+question.getQuestion().toString()+"</b>";
        holder.questionWeb.
                loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);

        // Without a solution, the solution WebView and its label are both hidden, and the WebView
        // is loaded with the prefix alone.
        if (question.getSolution() != null) {
            holder.descriptionWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+question.getSolution().toString(), "text/html", "UTF-8", null);

        } else {
            holder.descriptionWeb.setVisibility(View.GONE);
            holder.descText.setVisibility(View.GONE);
            holder.descriptionWeb.
                    loadDataWithBaseURL("file:///android_asset/", fontHtml+"", "text/html", "UTF-8", null);
        }
        // detail7 "1" to "4" selects the correct letter A to D. The correct answer's HTML always
        // comes from detail8, whatever the letter. Any other value, or a null detail7, leaves both
        // views untouched.
        try {
            if (question.getDetail7() != null) {
                if (question.getDetail7().equals("1")) {
                    holder.correctAnswerText.setText("A");
                    holder.correctAnswerWeb.
                            loadDataWithBaseURL("file:///android_asset/", fontHtml+ question.getDetail8().toString(), "text/html", "UTF-8", null);
                } else if (question.getDetail7().equals("2")) {
                    holder.correctAnswerText.setText("B");
                    holder.correctAnswerWeb.
                            loadDataWithBaseURL("file:///android_asset/", fontHtml+ questions.get(pos).getDetail8().toString(), "text/html", "UTF-8", null);
                } else if (question.getDetail7().equals("3")) {
                    holder.correctAnswerText.setText("C");
                    holder.correctAnswerWeb.
                            loadDataWithBaseURL("file:///android_asset/", fontHtml+ questions.get(pos).getDetail8().toString(), "text/html", "UTF-8", null);
                } else if (question.getDetail7().equals("4")) {
                    holder.correctAnswerText.setText("D");
                    holder.correctAnswerWeb.
                            loadDataWithBaseURL("file:///android_asset/", fontHtml+ question.getDetail8(), "text/html", "UTF-8", null);
                }
            }
        } catch (Exception e) {
            // An exception while showing the correct answer, such as a null detail8 reaching
            // toString, is recorded as a Crashlytics custom key named with the user id and holding
            // detail7, and binding then continues.
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("QuestionAdapter : trueAnswer user_id" + SharedPref.read(SharedPref.USER_ID, ""), questions.get(pos).getDetail7());
        }
        // dismissProgress runs on every bind, not only on the first one.
        CommanFuncation.dismissProgress();

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct view type. onCreateViewHolder ignores
        // that type, so every position gets its own holder and no holder is shared between
        // questions.
        return position;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }


    /**
     * Looks up the card's four WebViews and its text labels once, when the card is created.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public WebView questionWeb, correctAnswerWeb, userAnswerWeb, descriptionWeb;
        public AppCompatTextView questionNoText, helpText;
        public AppCompatTextView statusText, correctAnswerText, userAnswerText;
        public AppCompatTextView helpButtonText, markText, descText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            LinearLayout helpLayout = itemView.findViewById(R.id.layout_help);
            questionWeb =  itemView.findViewById(R.id.wv_que);
            helpButtonText = itemView.findViewById(R.id.Help);
            correctAnswerWeb =  itemView.findViewById(R.id.wv_Cans);
            userAnswerWeb =  itemView.findViewById(R.id.wv_Uans);
            descriptionWeb =  itemView.findViewById(R.id.wv_desc);
            questionNoText = itemView.findViewById(R.id.qNo);
            helpText = itemView.findViewById(R.id.help);
            markText = itemView.findViewById(R.id.mark);
            statusText = itemView.findViewById(R.id.status);
            AppCompatTextView timeTakenText = itemView.findViewById(R.id.tv_timetaken);
            descText = itemView.findViewById(R.id.desc);
            correctAnswerText = itemView.findViewById(R.id.cans);
            userAnswerText = itemView.findViewById(R.id.yans);
        }

    }

}
