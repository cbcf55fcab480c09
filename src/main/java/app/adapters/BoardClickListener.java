/*
 * Handles taps on a board card. A paper with a non-empty file path goes to the adapter's callback,
 * and otherwise a toast on the adapter's activity reports the missing path.
 */
package app.adapters;

import android.view.View;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import app.content.model.YearPaper;

public class BoardClickListener implements View.OnClickListener {

    public final YearPaper board;
    public final BoardAdapter adapter;

    public BoardClickListener(BoardAdapter adapter, YearPaper materialInfo) {
        this.adapter = adapter;
        this.board = materialInfo;

    }

    @Override
    public void onClick(View v) {



        // Null is tested first, so equals is never called on a null path.
        if (board.getFilePath()!=null && !board.getFilePath().equals("")){
            adapter.callback.handleResult(board);
        }
        else {
            CommanFuncation.tostMessage(adapter.activity,adapter.activity.getResources().getString(R.string.filepathnot),false);
        }

    }

}
