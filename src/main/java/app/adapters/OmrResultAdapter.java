/*
 * Renders a read-only result sheet: one row per entry in answers, each with a 1-based number and
 * four option images, and no click handling. When keys is empty, only the given answer is marked,
 * with R.drawable.bg32_t. Otherwise the key's option is marked with R.drawable.bg32 and the given
 * answer is drawn over it: bg32_t when that question's key is "0", bb32 otherwise. keys and
 * answers are read at the same position, so a non-empty keys must be at least as long as answers.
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

public class OmrResultAdapter extends ArrayAdapter<String> {
    public Context context;
    public List<String> answers;

    /**
     * Either empty, or indexed in step with answers.
     */
    public List<String> keys;

    public OmrResultAdapter(Activity ctxt, List<String> keys, List<String> answers) {
        super(ctxt, R.layout.omr_item, answers);
        this.context = ctxt;
        SharedPref.init(context);
        this.keys = keys;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        // Row count follows answers only; keys plays no part in sizing.
        return answers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated fresh on each call, so images set here do not carry over from another
        // position's row.
        View item = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.omr_item, parent, false);
        CommanFuncation.applyfontSize(context, item);
        TextView textView = (AppCompatTextView) item.findViewById(R.id.AppCompatTextView1);
        ImageView imgv1 = (ImageView) item.findViewById(R.id.imageView1);
        ImageView imgv2 = (ImageView) item.findViewById(R.id.imageView2);
        ImageView imgv3 = (ImageView) item.findViewById(R.id.imageView3);
        ImageView imgv4 = (ImageView) item.findViewById(R.id.imageView4);
        String theAnswer = answers.get(position);
        // The emptiness test gives the same result for every row, so all rows take the same
        // branch.
        if (keys.isEmpty()) {
            if (theAnswer.equalsIgnoreCase("1")) {
                imgv1.setImageResource(R.drawable.bg32_t);
            } else if (theAnswer.equalsIgnoreCase("2")) {
                imgv2.setImageResource(R.drawable.bg32_t);
            } else if (theAnswer.equalsIgnoreCase("3")) {
                imgv3.setImageResource(R.drawable.bg32_t);
            } else if (theAnswer.equalsIgnoreCase("4")) {
                imgv4.setImageResource(R.drawable.bg32_t);
            }
        } else {
            // Mark the key's option first, then overlay the given answer
            String aKey = keys.get(position);
            if (aKey.equalsIgnoreCase("1")) {
                imgv1.setImageResource(R.drawable.bg32);
            } else if (aKey.equalsIgnoreCase("2")) {
                imgv2.setImageResource(R.drawable.bg32);
            } else if (aKey.equalsIgnoreCase("3")) {
                imgv3.setImageResource(R.drawable.bg32);
            } else if (aKey.equalsIgnoreCase("4")) {
                imgv4.setImageResource(R.drawable.bg32);
            }
            // When the answer and key name the same option, the answer image replaces the key
            // image. Example: key "2" and answer "3" leave option 2 with bg32 and option 3 with
            // bb32, while key "2" and answer "2" leave option 2 showing bb32.
            if (theAnswer.equalsIgnoreCase("1")) {
                // A key of "0" sets no key image above, and the answer is then drawn with bg32_t,
                // as in the keyless case.
                if (aKey.equalsIgnoreCase("0")) {
                    imgv1.setImageResource(R.drawable.bg32_t);
                } else {
                    imgv1.setImageResource(R.drawable.bb32);
                }
            } else if (theAnswer.equalsIgnoreCase("2")) {
                if (aKey.equalsIgnoreCase("0")) {
                    imgv2.setImageResource(R.drawable.bg32_t);
                } else {
                    imgv2.setImageResource(R.drawable.bb32);
                }
            } else if (theAnswer.equalsIgnoreCase("3")) {
                if (aKey.equalsIgnoreCase("0")) {
                    imgv3.setImageResource(R.drawable.bg32_t);
                } else {
                    imgv3.setImageResource(R.drawable.bb32);
                }
            } else if (theAnswer.equalsIgnoreCase("4")) {
                if (aKey.equalsIgnoreCase("0")) {
                    imgv4.setImageResource(R.drawable.bg32_t);
                } else {
                    imgv4.setImageResource(R.drawable.bb32);
                }
            }
        }
        // 1-based: position 0 shows "1".
        textView.setText(String.valueOf(position + 1));
        return item;
    }
}
