/*
 * Shows an answer sheet as a list of rows, each with a 1-based question number and four option
 * images. It is backed by a list of answer strings in which "1" to "4" name the marked option.
 * getView builds each row fresh, draws the stored answer, and attaches an OmrOptionClickListener
 * to each option image. The listener finds its row through the clicked view's parent and recovers
 * the question index from the number text. It then writes the chosen option into the same list the
 * caller passed in. Once a question holds "1" to "4", further taps on it change nothing.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

public class OmrAdapter extends ArrayAdapter<String> {
    public Context context;

    /**
     * Shared by getView and the click listener. Entries other than "1" to "4" count as unanswered
     * and leave the images as inflated.
     */
    public List<String> answers;

    /**
     * Holds no per-row state, so a new instance is made for each image and the row is worked out
     * at click time.
     */
    public class OmrOptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Relies on the four images and the number text being direct children of the same
            // parent in R.layout.omr_item.
            View parentRow = (View) v.getParent();
            AppCompatTextView textView = (AppCompatTextView) parentRow.findViewById(R.id.AppCompatTextView1);
            ImageView imgv1 = (ImageView) parentRow.findViewById(R.id.imageView1);
            ImageView imgv2 = (ImageView) parentRow.findViewById(R.id.imageView2);
            ImageView imgv3 = (ImageView) parentRow.findViewById(R.id.imageView3);
            ImageView imgv4 = (ImageView) parentRow.findViewById(R.id.imageView4);
            // The row's position is read back from its displayed question number
            int position = Integer.parseInt(textView.getText().toString()) - 1;
            // For example, a row showing "5" maps to index 4. The clicked image's id then picks
            // the option, and any other id returns with nothing changed.
            switch (v.getId()) {
                case R.id.imageView1:
                    // An option can only be marked while the question is still unanswered
                    if (answers.get(position).equalsIgnoreCase("1") || answers.get(position).equalsIgnoreCase("2") || answers.get(position).equalsIgnoreCase("3") || answers.get(position).equalsIgnoreCase("4")) {
                        return;
                    }
                    // The chosen option gets R.drawable.bb32 and the other three are set to their
                    // own images before the answer is stored as "1".
                    imgv1.setImageResource(R.drawable.bb32);
                    imgv2.setImageResource(R.drawable.b32);
                    imgv3.setImageResource(R.drawable.c32);
                    imgv4.setImageResource(R.drawable.d32);
                    answers.set(position, "1");
                    break;
                case R.id.imageView2:
                    if (answers.get(position).equalsIgnoreCase("1") || answers.get(position).equalsIgnoreCase("2") || answers.get(position).equalsIgnoreCase("3") || answers.get(position).equalsIgnoreCase("4")) {
                        return;
                    }
                    // Same pattern for option 2: mark this image, reset the other three, store
                    // "2".
                    imgv2.setImageResource(R.drawable.bb32);
                    imgv1.setImageResource(R.drawable.a32);
                    imgv3.setImageResource(R.drawable.c32);
                    imgv4.setImageResource(R.drawable.d32);
                    answers.set(position, "2");
                    break;
                case R.id.imageView3:
                    if (answers.get(position).equalsIgnoreCase("1") || answers.get(position).equalsIgnoreCase("2") || answers.get(position).equalsIgnoreCase("3") || answers.get(position).equalsIgnoreCase("4")) {
                        return;
                    }
                    // Same pattern for option 3, storing "3".
                    imgv3.setImageResource(R.drawable.bb32);
                    imgv1.setImageResource(R.drawable.a32);
                    imgv2.setImageResource(R.drawable.b32);
                    imgv4.setImageResource(R.drawable.d32);
                    answers.set(position, "3");
                    break;
                case R.id.imageView4:
                    if (answers.get(position).equalsIgnoreCase("1") || answers.get(position).equalsIgnoreCase("2") || answers.get(position).equalsIgnoreCase("3") || answers.get(position).equalsIgnoreCase("4")) {
                        return;
                    }
                    // Same pattern for option 4, storing "4".
                    imgv4.setImageResource(R.drawable.bb32);
                    imgv1.setImageResource(R.drawable.a32);
                    imgv2.setImageResource(R.drawable.b32);
                    imgv3.setImageResource(R.drawable.c32);
                    answers.set(position, "4");
                    break;
                default:
                    return;
            }
            answers = answers;
        }
    }

    /**
     * Because answers is also passed to super, ArrayAdapter's count and items come from the same
     * list that the click listener writes to.
     */
    public OmrAdapter(Activity ctxt, List<String> answers) {
        super(ctxt, R.layout.omr_item, answers);
        this.context = ctxt;
        SharedPref.init(context);
        this.answers = answers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused and a new row is inflated on every call, so each row starts
        // from the layout's images before the answer is drawn.
        View item = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.omr_item, parent, false);
        CommanFuncation.applyfontSize(context, item);
        TextView textView = (AppCompatTextView) item.findViewById(R.id.AppCompatTextView1);
        ImageView imgv1 = (ImageView) item.findViewById(R.id.imageView1);
        ImageView imgv2 = (ImageView) item.findViewById(R.id.imageView2);
        ImageView imgv3 = (ImageView) item.findViewById(R.id.imageView3);
        ImageView imgv4 = (ImageView) item.findViewById(R.id.imageView4);
        // Comparison ignores case. Values outside "1" to "4" match no branch and leave all four
        // images as inflated.
        String theAnswer = answers.get(position);
        if (theAnswer.equalsIgnoreCase("1")) {
            imgv1.setImageResource(R.drawable.bb32);
            imgv2.setImageResource(R.drawable.b32);
            imgv3.setImageResource(R.drawable.c32);
            imgv4.setImageResource(R.drawable.d32);
        } else if (theAnswer.equalsIgnoreCase("2")) {
            imgv2.setImageResource(R.drawable.bb32);
            imgv1.setImageResource(R.drawable.a32);
            imgv3.setImageResource(R.drawable.c32);
            imgv4.setImageResource(R.drawable.d32);
        } else if (theAnswer.equalsIgnoreCase("3")) {
            imgv3.setImageResource(R.drawable.bb32);
            imgv1.setImageResource(R.drawable.a32);
            imgv2.setImageResource(R.drawable.b32);
            imgv4.setImageResource(R.drawable.d32);
        } else if (theAnswer.equalsIgnoreCase("4")) {
            imgv4.setImageResource(R.drawable.bb32);
            imgv1.setImageResource(R.drawable.a32);
            imgv2.setImageResource(R.drawable.b32);
            imgv3.setImageResource(R.drawable.c32);
        }
        // This text is what the click listener parses back into a position, so it must stay the
        // 1-based index.
        textView.setText(String.valueOf(position + 1));
        // Each image gets its own listener instance. All four behave the same and differ only by
        // the clicked view's id.
        imgv1.setOnClickListener(new OmrOptionClickListener());
        imgv2.setOnClickListener(new OmrOptionClickListener());
        imgv3.setOnClickListener(new OmrOptionClickListener());
        imgv4.setOnClickListener(new OmrOptionClickListener());
        return item;
    }
}
