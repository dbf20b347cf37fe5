package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

/**
 * The squares of the game board. Each square is a cell (R.id.info_text) that the game draws; a
 * tap goes to the game, and a sudoku square's text is kept in cellValues.
 */
public final class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.CellHolder> {
    public final GameController game;
    public final int count;
    public final int cellHeight;

    public BoardAdapter(GameController game, int count, int cellHeight) {
        this.game = game;
        this.count = count;
        this.cellHeight = cellHeight;
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final CellHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_cell, viewGroup, false);
        view.getLayoutParams().height = cellHeight;
        return new CellHolder(view);
    }

    @Override
    public final void onBindViewHolder(CellHolder cellHolder, int position) {
        cellHolder.index = position;
        game.drawCell(cellHolder.cell, position);
        // A restored word or number game is graded once its last square is on the board.
        if (position == count - 1 && game.gradePending) {
            game.gradePending = false;
            game.board.post(new GradeTask(game));
        }
    }

    public final class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        public final TextView cell;
        public int index;

        public CellHolder(View view) {
            super(view);
            this.cell = view.findViewById(R.id.info_text);
            this.cell.setOnClickListener(this);
            // Only sudoku squares are watched: a watched text is no longer a String, and the word
            // and number games compare their squares' text with "".
            if (game.gameType.equals("0")) {
                this.cell.addTextChangedListener(this);
            }
        }

        @Override
        public final void onClick(View view) {
            game.onCellClick(index, cell);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // An empty sudoku square is "y" in cellValues.
        @Override
        public final void afterTextChanged(Editable s) {
            if (index < game.cellValues.size()) {
                game.cellValues.set(index, s.length() == 0 ? "y" : s.toString());
            }
        }
    }

    /**
     * Taps the Enter key of the word or number keyboard, which grades the filled rows.
     */
    public static final class GradeTask implements Runnable {
        public final GameController game;

        public GradeTask(GameController game) {
            this.game = game;
        }

        @Override
        public final void run() {
            View enter = game.rootView.findViewWithTag(game.gameType.equals("3") ? "nenter" : "txtent");
            enter.performClick();
        }
    }
}
