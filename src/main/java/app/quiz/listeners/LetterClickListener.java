/*
 * Handles a tap on a keyboard letter: the letter goes into the next empty answer slot, and then
 * the typed answer is checked.
 */
package app.quiz.listeners;

import android.view.View;

import com.quiz.differenttypes.activity.QuestionActivity;

public class LetterClickListener implements View.OnClickListener {
    public final QuestionActivity.LetterRecyclerAdapter adapter;
    public final QuestionActivity.LetterRecyclerAdapter.LetterViewHolder holder;

    public LetterClickListener(QuestionActivity.LetterRecyclerAdapter adapter,
                               QuestionActivity.LetterRecyclerAdapter.LetterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // answerCursor points at the last filled slot, so the next slot is answerCursor + 1; a tap
        // does nothing if no slot is blank or the cursor already sits on the last index.
        if(adapter.activity.hasBlankAnswerSlot() && adapter.activity.answerCursor < adapter.activity.answerLength - 1) {
            // Skip answer slots that are already filled
            boolean foundEmpty = false;
            // Moves the cursor past filled slots until the slot after it holds the empty string.
            while (!foundEmpty) {
                if(adapter.activity.answerSlots.get(adapter.activity.answerCursor + 1).equals("")) {
                    foundEmpty = true;
                }
                else {
                    adapter.activity.answerCursor++;
                }
            }
            // The letter comes from the tapped item's current adapter position.
            adapter.activity.answerSlots.set(adapter.activity.answerCursor + 1, adapter.items.get(holder.getAdapterPosition()).getLetter());
            adapter.activity.answerCursor++;
            adapter.activity.answerAdapter.notifyItemChanged(adapter.activity.answerCursor);
            // Outside digit mode the space slot is skipped: with spaceIndex 4 and the cursor at 3,
            // the cursor moves to 4, so the next letter goes into slot 5.
            if(!adapter.activity.isDigitMode && adapter.activity.answerCursor + 1 == adapter.activity.spaceIndex) {
                adapter.activity.answerCursor++;
            }
            adapter.activity.checkTypedAnswer();
        }
    }
}
