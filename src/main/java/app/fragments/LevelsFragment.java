/*
 * Shows every question from GameStore as a level tile in a three-column grid and opens
 * QuestionActivity for the tapped tile. populate loads the question list and the user, then fills
 * the toolbar with the finished count over the total and scrolls toward that position.
 * LevelAdapter reads the fragment's questions field directly, so that list must be set before the
 * adapter is attached. The tap handler also indexes the same list by grid position.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.store.GameStore;
import app.tap.TapListener;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.QuestionActivity;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.models.UserModel;
import com.quiz.differenttypes.utils.StringUtils;

import java.util.List;

public class LevelsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public LevelAdapter adapter;
    /**
     * Shared by the adapter, the tap callback and the info text; it is null until populate runs.
     */
    public List<QuestionModel> questions;
    public TextView titleView;
    public TextView infoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_levels);
        adapter = new LevelAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Taps are handled through TapListener on the RecyclerView rather than by listeners on
        // each tile; the position it passes indexes questions.
        recyclerView.addOnItemTouchListener(new TapListener(getActivity().getApplicationContext(),
                new TapListener.TapCallback() {
                    @Override
                    public void onClick(View view, int position) {
                        // A locked level only shows a toast; any other opens at its 1-based number.
                        if (questions.get(position).getStatus() == QuestionStatus.LOCK) {
                            showToast(getString(R.string.warning_level_locked));
                        } else {
                            Intent intent = new Intent(getActivity(), QuestionActivity.class);
                            intent.putExtra("questionNumber", position + 1);
                            startActivity(intent);
                        }
                    }
                }
        ));

        titleView = view.findViewById(R.id.tv_title_toolbar);
        infoView = view.findViewById(R.id.tv_level_info);

        // Runs after titleView and infoView are found, since populate writes to both.
        populate();

        return view;
    }

    public void populate() {
        // Assigned before setAdapter so the adapter reads the loaded list when it first counts and
        // binds items.
        questions = GameStore.getInstance().getQuestions(getActivity().getApplicationContext());
        recyclerView.setAdapter(adapter);
        UserModel user = GameStore.getInstance().getUser(getActivity().getApplicationContext());
        titleView.setText(getString(R.string.title_level));
        infoView.setVisibility(View.VISIBLE);
        // Shows finished levels over the total, e.g. a user with 4 finished out of 30 questions
        // sees "4 / 30".
        infoView.setText(String.format("%s / %s",
                String.valueOf(user.getFinishedLevel()),
                String.valueOf(questions.size())));
        // Scrolls to the position equal to the finished count; with 4 finished that is position 4,
        // the fifth tile, which a tap would open as questionNumber 5.
        recyclerView.smoothScrollToPosition(user.getFinishedLevel());
    }

    /**
     * Binds each question to a tile showing its number, a status icon and a background chosen by
     * status.
     */
    public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

        @Override
        public void onBindViewHolder(LevelViewHolder viewHolder, int position) {
            QuestionModel question = questions.get(position);
            // The shown number comes from the question itself, not from the position, while taps
            // pass position + 1.
            int index = question.getNumber();
            String levelNumber = String.valueOf(index);

            // One-digit numbers get a leading zero, so 7 shows as "07" while 12 is left as "12".
            if (index <= 9) {
                levelNumber = StringUtils.concat("0", index);
            }
            viewHolder.levelNumber.setText(levelNumber);

            // LOCK gets the lock icon, DONE the done icon, and any other status the play icon with
            // the next-level background.
            if (question.getStatus().equals(QuestionStatus.LOCK)) {
                viewHolder.levelBackground.setBackgroundResource(R.drawable.frame_border_bg);
                viewHolder.levelIcon.setImageResource(R.drawable.ic_lock);
            } else if (question.getStatus().equals(QuestionStatus.DONE)) {
                viewHolder.levelBackground.setBackgroundResource(R.drawable.selector_frame_border_bg_done);
                viewHolder.levelIcon.setImageResource(R.drawable.ic_done);
            } else {
                viewHolder.levelBackground.setBackgroundResource(R.drawable.selector_frame_border_bg_next);
                viewHolder.levelIcon.setImageResource(R.drawable.ic_play);
            }
        }

        @Override
        public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.listitem_level, parent, false);
            return new LevelViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's current list; an empty list leaves the grid blank.
            return questions.size();
        }

        public class LevelViewHolder extends RecyclerView.ViewHolder {

            public TextView levelNumber;
            public ImageView levelIcon;
            public LinearLayout levelBackground;

            public LevelViewHolder(View itemView) {
                super(itemView);
                levelNumber = itemView.findViewById(R.id.tv_level_title);
                levelIcon = itemView.findViewById(R.id.iv_level_icon);
                levelBackground = itemView.findViewById(R.id.ll_background);
            }
        }
    }
}
