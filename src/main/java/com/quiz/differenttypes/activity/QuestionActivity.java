/*
 * Runs one quiz level at a time. loadCurrentQuestion takes the question at questionNumber from the
 * shared list and shows the layout for its type: typed letters, digits, cube images, a scratch
 * card or a sound. Typed answers are written into answerSlots through the keyboard adapter and
 * compared with the question's answer in checkTypedAnswer. Cube answers are compared in
 * checkStereoAnswer 1300 ms after the StereoView screens stop changing. Both paths end in
 * onLevelCompleted, which opens the completion dialog; an OK result in onActivityResult advances
 * questionNumber and loads the next question. Hint dialogs come from handleHint, and the static
 * useHint applies the chosen hint.
 */
package com.quiz.differenttypes.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.devquaint.littlesinghamgames.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quiz.differenttypes.base.BaseActivity;
import com.quiz.differenttypes.customview.ScratchView;
import com.quiz.differenttypes.customview.StereoView;
import com.quiz.differenttypes.dialog.DialogLevelCompleted;
import com.quiz.differenttypes.enums.HintType;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.enums.QuestionType;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.KeyboardModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.models.UserModel;
import com.quiz.differenttypes.utils.CustomVolleyRequestQueue;
import com.quiz.differenttypes.utils.StringUtils;
import com.skyfishjy.library.RippleBackground;

import app.store.GameStore;
import app.quiz.core.listeners.BannerAdListener;
import app.quiz.listeners.ChipDialogShowListener;
import app.quiz.listeners.InterstitialAdListener;
import app.quiz.listeners.LetterClickListener;
import app.quiz.listeners.LetterComparator;
import app.quiz.listeners.PlayIconResetListener;
import app.quiz.listeners.ScratchListener;
import app.quiz.listeners.SoundPreparer;
import app.quiz.listeners.StopRippleTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens for clicks on the joker, delete, how-to, sound and back controls. It also listens to all
 * four StereoViews, so any screen change on any of them restarts the delayed cube check.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener,
        StereoView.IStereoListener {

    // Jokerlerin bedellerini gösteren metinler
    public TextView showAmountText, newHintAmountText;

    /**
     * Alphabet chosen in onCreate from the stored language. setupAnswerSlots draws filler keys
     * from it until the keyboard holds 16 distinct letters.
     */
    public String[] localeLetters;
    /**
     * keyboardLetters is built by setupAnswerSlots and keyboardDigits by the DIGIT branch of
     * loadCurrentQuestion. isDigitMode decides which one setupKeyboard and the delete joker use.
     */
    public List<KeyboardModel> keyboardLetters, keyboardDigits;

    /**
     * The expected character for each slot index. It is upper-cased for letter questions and kept
     * as written for digit questions. useHint copies from it by index, and the delete joker keeps
     * any key found in it.
     */
    public List<String> answerLetters;
    /**
     * One entry per answer character: "" when blank, " " for a space, otherwise the typed or
     * hinted character. AnswerRecyclerAdapter draws this list directly, and checkTypedAnswer joins
     * it into a string.
     */
    public List<String> answerSlots = new ArrayList<>();
    /**
     * answerCursor is the slot most recently filled, or -1 before any; delete blanks that slot and
     * moves it back one. spaceIndex holds the index of the last space in the answer, or -1.
     * answerLength equals answerSlots.size() after setup.
     */
    public int answerCursor = -1, spaceIndex = -1, answerLength;
    /**
     * True only while a DIGIT question is shown. It picks the 10-digit keyboard, the 5-column
     * grid, the number item layout and the digit joker labels.
     */
    public boolean isDigitMode;

    public LinearLayout textViewLayout, recyclerViewsLayout, imageLayout,
            cubeLayout, stereoLayout2;
    public ImageLoader imageLoader;
    public FrameLayout scratchLayout;
    public RelativeLayout scratchHintLayout;

    public LetterRecyclerAdapter keyboardAdapter;
    public AnswerRecyclerAdapter answerAdapter;

    public TextView chipAmountText, titleText, firstHintText, secondHintText, showJokerText,
            newJokerText, imageHintText, scratchHintText, scratchInfoText;

    /**
     * question is always questions.get(questionNumber - 1). Flags set on it, such as the used
     * second hint, therefore also change the shared list that useHint saves.
     */
    public QuestionModel question;
    public List<QuestionModel> questions;

    public RecyclerView answerRecyclerView, letterRecyclerView;
    public ImageView questionImageView, howToButton, soundButton, scratchImageView;
    public NetworkImageView questionNetworkImage;
    public StereoView stereoView1, stereoView2, stereoView3, stereoView4;

    /**
     * Timer of the most recent pending cube check; scheduleStereoCheck cancels it before starting
     * a new one.
     */
    public Timer hintTimer;

    public ScratchView scratchView;
    public CircleProgressView circleProgress;

    public UserModel user;
    /**
     * One-based level number, read from the "questionNumber" extra with 1 as default.
     */
    public int questionNumber;
    /**
     * Price shown in the hint dialog, set by handleHint: 20 for a letter or digit, 40 for a
     * picture, 30 for a new hint or more scratching.
     */
    public int hintChipAmount;

    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public MediaPlayer mediaPlayer;

    public RippleBackground chipRipple, scratchRipple;

    /**
     * Raises the scratch limit only while it is 80 or less. Starting from 0 after the reset in
     * onActivityResult, loading adds 15, and each scratch hint adds 20: 35, 55, 75, then 95. At 95
     * the guard refuses further raises. The limit before the raise is passed on to
     * onScratchComplete.
     */
    public final void increaseScratchProgress(int progress) {
        int maxPercent = scratchView.getMaxPercent();
        if (maxPercent <= 80) {
            scratchView.setMaxPercent(progress + maxPercent);
            onScratchComplete(maxPercent);
            circleProgress.setTextColorAuto(true);
            circleProgress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            circleProgress.setUnitColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            circleProgress.spin();
        }
    }

    // StereoView yüksekliğini ayarlama
    public final void setStereoHeight(int height) {
        // Converts dp to pixels; for example, 220 dp at density 2.0 gives 440 px.
        int converted = Math.round(height * getResources().getDisplayMetrics().density);
        // The cast requires stereoView1 to sit in a LinearLayout. The same params object is given
        // to the first two views so they share one height; stereoView3 and stereoView4 are not
        // resized here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                stereoView1.getLayoutParams();
        layoutParams.height = converted;
        stereoView1.setLayoutParams(layoutParams);
        stereoView2.setLayoutParams(layoutParams);
    }

    @Override
    public void onPreviousScreen(int screen) {
        // Every screen change restarts the delay, so the answer is checked only once the user
        // stops turning.
        scheduleStereoCheck();
    }

    @Override
    public void onNextScreen(int screen) {
        // Same restart as onPreviousScreen; the check does not depend on the turn direction.
        scheduleStereoCheck();
    }

    public final void playSound(String sound) {
        // When the user has game sounds off, nothing is played. The raw resource is looked up by
        // name, so sound must match a file in res/raw.
        if (user.isGameSounds()) {
            int soundId = getResources().getIdentifier(sound, "raw", getPackageName());
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), soundId);
            // Each sound gets its own player, released once it has played.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }
    }

    public final void checkStereoAnswer() {

        // firstList must hold at least two screen indexes, one each for stereoView1 and
        // stereoView2. secondList is optional and holds one or two indexes for the lower row.
        List<Integer> firstList = question.getAnswerImageList();
        List<Integer> secondList = question.getAnswerImageList2();

        // Example: firstList [2, 0] with no secondList is solved when stereoView1 shows screen 2
        // and stereoView2 shows screen 0. The Integer entries are unboxed for the comparison with
        // the int screen numbers.
        if (stereoView1.getCurrentScreen() == firstList.get(0) && stereoView2.getCurrentScreen() == firstList.get(1)) {
            if (secondList == null) {
                onLevelCompleted();

            } else if (secondList.size() == 1 && stereoView3.getCurrentScreen() == secondList.get(0)) {
                onLevelCompleted();

            } else if (secondList.size() == 2 && stereoView3.getCurrentScreen() == secondList.get(0)
                    && stereoView4.getCurrentScreen() == secondList.get(1)) {
                onLevelCompleted();
            }
        }
    }

    /**
     * Blank slots add nothing to the joined string, and spaces are already " ", so only a fully
     * typed answer can match. equalsIgnoreCase lets the upper-cased letters match an answer stored
     * in any case.
     */
    public final void checkTypedAnswer() {
        StringBuilder builder = new StringBuilder();
        for (String letter : answerSlots) {
            builder.append(letter);
        }

        if (builder.toString().equalsIgnoreCase(question.getAnswer())) {
            onLevelCompleted();

        } else if (answerCursor == answerLength-1) {
            // Son kutu dolduruldu ama cevap yanlış
            playSound("wrong");
        }
    }

    /**
     * The 10-chip reward is given only while the question is not DONE; a solved level gives only
     * the success sound. This method does not change the status.
     */
    public final void onLevelCompleted() {
        if (question.getStatus() != QuestionStatus.DONE) {
            user.setUserChips(user.getUserChips() + 10);
            // The user must be saved before refreshChipAmount, because refreshChipAmount reloads
            // the user from GameStore and would otherwise show the old total.
            saveUser();
            playSound("sound_chip");
            // runOnUiThread is needed because this method can be reached from the timer thread of
            // scheduleStereoCheck.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chipRipple.startRippleAnimation();
                    new Handler().postDelayed(new StopRippleTask(QuestionActivity.this), 1000);
                    refreshChipAmount();
                }
            });
        } else {
            playSound("sound_success");
        }

        if (question.getQuestionType() == QuestionType.SCRATCH) {
            scratchView.setVisibility(View.GONE);
        }

        // Request code 1 is the one onActivityResult waits for before moving to the next level.
        Intent intent = new Intent(getApplicationContext(), DialogLevelCompleted.class);
        intent.putExtra("level", questionNumber);
        intent.putExtra("answer", question.getAnswer());
        intent.putExtra("description", question.getDescription());
        startActivityForResult(intent, 1);
    }

    /**
     * Only "" counts as blank; space slots hold " " and are never blank. An empty slot list
     * returns false.
     */
    public final boolean hasBlankAnswerSlot() {
        for (String answerSlot : answerSlots) {
            if (answerSlot.equals("")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_joker_show_title:
                // Group 3 is the show joker; its exact type (letter, digit or picture) comes from
                // the question type.
                handleHint(3, getShowHintType());
                break;
            case R.id.tv_joker_new_title:
                // Scratch questions always buy more scratching with this joker, whether or not
                // they have a second hint.
                if (question.getQuestionType() == QuestionType.SCRATCH) {
                    handleHint(2, HintType.SCRATCH.getIntValue());
                    break;
                }

                // İkinci ipucu yoksa joker, klavyeden cevapta olmayan bir harfi siler
                if (StringUtils.isNullOrEmpty(question.getSecondHint())) {

                    // With no second hint, this joker deletes a key directly for 10 chips, without
                    // the confirmation dialog.
                    int userChips = user.getUserChips();
                    if (userChips < 10) {
                        showWarning(getString(R.string.warning_not_enough_chip));
                        break;
                    }

                    // tempList is the same list the keyboard was built from. Marking a model
                    // deleted changes it in place, and the adapter's items are then refilled from
                    // it.
                    List<KeyboardModel> tempList = isDigitMode ? keyboardDigits : keyboardLetters;

                    // Rastgele bir harf seçmek için, en fazla 20 deneme
                    Random rand = new Random();
                    int count = 0, i = 0;
                    // The loop ends on the first key that is neither already deleted nor part of
                    // the answer, or after 20 misses in a row. Picks are random with replacement,
                    // so the same key can count more than once toward the 20.
                    while (i == 0) {
                        KeyboardModel randomLetter = tempList.get(rand.nextInt(tempList.size()));

                        if (!randomLetter.isDeleted()) {
                            // Keyboard letters come from the same upper-cased source as
                            // answerLetters, so matching letters compare equal. In digit mode both
                            // hold plain digit strings.
                            if (!answerLetters.contains(randomLetter.getLetter())) {
                                count = 0;
                                i = 1;

                                randomLetter.setDeleted(true);
                                keyboardAdapter.items.clear();
                                keyboardAdapter.items.addAll(tempList);
                                keyboardAdapter.notifyDataSetChanged();

                                // The 10 chips are taken only after a key was actually removed,
                                // and they are saved before the label is refreshed from the store.
                                user.setUserChips(user.getUserChips()-10);
                                saveUser();
                                refreshChipAmount();

                                playSound("sound_delete");
                            } else {
                                count++;
                            }
                        } else {
                            count++;
                        }

                        if (count == 20) {
                            showWarning(getString(R.string.warning_used_this_joker));
                            i = 1;
                        }
                    }
                } else if (question.isUsedSecondHint()) {

                    // İkinci ipucu zaten kullanıldı
                    showWarning(getString(R.string.warning_used_this_joker));
                } else {
                    HintType type = question.getQuestionType() == QuestionType.SCRATCH ?
                            HintType.SCRATCH : HintType.NEW;
                    handleHint(2, type.getIntValue());
                }
                break;

            case R.id.tv_deleteLetter:
                // Steps back over space slots so that deleting never blanks one.
                while (!isDigitMode && answerCursor > -1 && answerSlots.get(answerCursor).equals(" ")) {
                    answerCursor--;
                }

                // -1 means no slot is filled and there is nothing to delete. In digit mode the
                // space-skipping loop above is skipped, because digit slots are never pre-filled
                // with spaces.
                if (answerCursor > -1) {
                    answerSlots.set(answerCursor, "");
                    answerAdapter.notifyItemChanged(answerCursor);
                    answerCursor--;
                }
                break;
            case R.id.iv_info_how_to:
                showHowToTapTarget();
                break;
            case R.id.iv_soundView:
                // The sound button is visible only for SOUND questions, and mediaPlayer is set up
                // in the SOUND branch of loadCurrentQuestion.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    soundButton.setImageResource(R.drawable.ic_media_play);
                } else {
                    soundButton.setImageResource(R.drawable.ic_media_pause);
                    mediaPlayer.start();
                    // The completion listener is set again on every start, after playback has
                    // begun.
                    mediaPlayer.setOnCompletionListener(new PlayIconResetListener(this));
                }
                break;
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }

    public final void handleHint(int hintGroupType, final int hintType) {

        // Show-letter (1) and show-digit (5) are refused up front when every slot is already
        // filled. The picture hint (4) has no such check.
        if (hintGroupType == 3 && (hintType == 1 || hintType == 5) && !hasBlankAnswerSlot()) {
            showWarning(getString(R.string.warning_delete_letter));
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_show_hint, null);
        dialogBuilder.setView(view);

        TextView header = view.findViewById(R.id.title_header);
        TextView hintChipAmountText = view.findViewById(R.id.tv_hint_chip_amount);
        TextView watchAdsText = view.findViewById(R.id.tv_watch_ads);
        TextView useChipText = view.findViewById(R.id.tv_use_chip);

        // İpucu tipine göre başlık ve bedel
        String headerText = "";
        // Cases 1, 5 and 4 match getShowHintType; 2 and 3 carry the new-hint and scratch-more
        // headers. Any other value leaves the header empty and keeps the price from the previous
        // dialog.
        switch (hintType) {
            case 1:
                headerText = getString(R.string.warning_show_letter);
                hintChipAmount = 20;
                break;
            case 5:
                headerText = getString(R.string.warning_show_digit);
                hintChipAmount = 20;
                break;
            case 4:
                headerText = getString(R.string.warning_show_picture);
                hintChipAmount = 40;
                break;
            case 2:
                headerText = getString(R.string.warning_new_hint);
                hintChipAmount = 30;
                break;
            case 3:
                headerText = getString(R.string.warning_scratch_more);
                hintChipAmount = 30;
                break;
        }
        header.setText(headerText);
        hintChipAmountText.setText(String.valueOf(hintChipAmount));

        final AlertDialog dialog = dialogBuilder.create();
        // Only the group is passed on. useHint works out the show-joker type again from
        // getShowHintType.
        dialog.setOnShowListener(new ChipDialogShowListener(this, useChipText, hintGroupType, dialog, watchAdsText));
        dialog.show();
    }

    /**
     * Applies a hint after the dialog; any group other than 2 or 3 does nothing. It never deducts
     * chips itself: refreshChipAmount makes the label show whatever GameStore holds when this
     * runs.
     */
    public static void useHint(QuestionActivity activity, int hintGroupType) {

        if (hintGroupType == 3) {
            String hintType = "";

            switch (activity.getShowHintType()) {
                case 1:
                case 5:
                    // Rastgele boş bir kutuya doğru harfi yaz
                    if (activity.answerCursor < activity.answerLength - 1) {
                        boolean isEqual = true;
                        int index = -1;
                        while (isEqual) {
                            index = (int) (Math.random() * activity.answerSlots.size());
                            String letter = activity.answerSlots.get(index);
                            if (letter.equals("")) {
                                isEqual = false;
                            }
                        }

                        // The slot receives the expected character at the same index, so a hinted
                        // slot always holds a correct letter or digit.
                        activity.answerSlots.set(index, activity.answerLetters.get(index));
                        activity.answerAdapter.notifyItemChanged(index);

                        // A hint can complete the answer, so the answer is checked immediately.
                        activity.checkTypedAnswer();
                    }
                    hintType = "showLetter";
                    break;
                case 4:
                    // Yanlış konumdaki ilk küp resmini doğru konuma çevir
                    List<Integer> firstList = activity.question.getAnswerImageList();

                    // Each use fixes only one view, in the order 1, 2, 3, 4: the first one whose
                    // screen differs from the answer. When all are already right, the answer check
                    // runs directly.
                    if (activity.stereoView1.getCurrentScreen() != firstList.get(0)) {
                        activity.stereoView1.showScreen(firstList.get(0));
                    } else if (activity.stereoView2.getCurrentScreen() != firstList.get(1)) {
                        activity.stereoView2.showScreen(firstList.get(1));
                    } else {
                        List<Integer> secondList = activity.question.getAnswerImageList2();

                        if (secondList != null) {
                            int size = secondList.size();

                            if (activity.stereoView3.getCurrentScreen() != secondList.get(0)) {
                                activity.stereoView3.showScreen(secondList.get(0));

                            } else if (size == 2 && activity.stereoView4.getCurrentScreen() != secondList.get(1)) {
                                activity.stereoView4.showScreen(secondList.get(1));
                            } else {
                                activity.checkStereoAnswer();
                            }
                        }
                    }
                    hintType = "showPicture";
                    break;
            }

            // Group 3 ends with the same refresh, sound and analytics event for every show type;
            // the event value is "" for a type the switch does not handle.
            activity.refreshChipAmount();
            activity.playSound("sound_hint");
            activity.logHintEvent(hintType);

        } else if (hintGroupType == 2) {
            String hintType = "";

            if (activity.question.getQuestionType() == QuestionType.SCRATCH) {
                // Adds 20 to the scratch limit; after the limit passes 80, the call changes
                // nothing.
                activity.increaseScratchProgress(20);
                hintType = "scratch";
            } else {
                // İkinci ipucunu göster
                activity.question.setUsedSecondHint(true);

                // İkinci ipucunu kullanıldı olarak kaydetmek için
                FBQuestionModel questionData = new FBQuestionModel();
                questionData.setQuestions(activity.questions);
                activity.gameStore.saveQuestions(activity.getApplicationContext(), questionData);

                // The second hint is shown right away; updateHintViews shows it again on later
                // loads because the flag is kept.
                activity.secondHintText.setVisibility(View.VISIBLE);
                activity.secondHintText.setText(activity.question.getSecondHint());
                hintType = "newHint";
            }

            activity.refreshChipAmount();
            activity.playSound("sound_hint");
            activity.logHintEvent(hintType);
        }
    }

    /*
     * Soru tipine göre düzenlerin görünürlüğü
     */
    public final void setLayoutVisibility(int textVisibility, int keyboardVisibility,
                                     int imageVisibility, int cubeVisibility, int scratchVisibility,
                                     int scratchHintVisibility, int howToVisibility,
                                     int soundButtonVisibility) {
        // The arguments go in this order: text layout, keyboard and answer layout, image, cube,
        // scratch, scratch hint, how-to button, sound button.
        textViewLayout.setVisibility(textVisibility);
        recyclerViewsLayout.setVisibility(keyboardVisibility);
        imageLayout.setVisibility(imageVisibility);
        cubeLayout.setVisibility(cubeVisibility);
        scratchLayout.setVisibility(scratchVisibility);
        scratchHintLayout.setVisibility(scratchHintVisibility);

        // Nasıl oynanır ve ses düğmelerinin görünürlüğü
        this.howToButton.setVisibility(howToVisibility);
        this.soundButton.setVisibility(soundButtonVisibility);
    }

    public final void loadCurrentQuestion() {

        // Reset first so every non-DIGIT type builds the letter keyboard and letter joker labels;
        // only the DIGIT branch sets it to true. questionNumber must be between 1 and
        // questions.size().
        isDigitMode = false;

        // Mevcut soruyu bulmak için
        question = questions.get(questionNumber-1);

        // Başlığı güncellemek için
        titleText.setText(getString(R.string.title_level_count, String.valueOf(questionNumber)));

        // Soru tipine göre düzen
        switch (question.getQuestionType()) {
            // Cube questions hide the answer slots and keyboard, and updateJokerLabels(false)
            // gives the picture show joker.
            case CUBE:
                // Küp resimleri
                setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
                        View.GONE, View.GONE, View.VISIBLE, View.GONE);
                stereoLayout2.setVisibility(View.GONE);
                updateHintViews();

                // Etiketleri güncellemek için
                updateJokerLabels(false);

                // Önceki resimleri temizle
                stereoView1.removeAllViews();
                // The views are reused across levels, so old images and positions are cleared
                // before the new images are added.
                stereoView1.setCurrentScreenDefault();
                stereoView2.removeAllViews();
                stereoView2.setCurrentScreenDefault();
                stereoView3.removeAllViews();
                stereoView3.setCurrentScreenDefault();
                stereoView4.removeAllViews();
                stereoView4.setCurrentScreenDefault();

                addStereoImages(stereoView1, true);
                addStereoImages(stereoView2, true);
                setStereoHeight(220);

                if (question.getAnswerImageList2() != null) {
                    int setCount = question.getAnswerImageList2().size();

                    stereoLayout2.setVisibility(View.VISIBLE);
                    setStereoHeight(200);

                    if (setCount == 1) {
                        addStereoImages(stereoView3, false);
                        stereoView3.setVisibility(View.VISIBLE);
                        stereoView4.setVisibility(View.GONE);
                    }

                    if (setCount == 2) {
                        addStereoImages(stereoView3, false);
                        stereoView3.setVisibility(View.VISIBLE);

                        addStereoImages(stereoView4, false);
                        stereoView4.setVisibility(View.VISIBLE);
                    }
                } else {
                    stereoView3.setVisibility(View.GONE);
                    stereoView4.setVisibility(View.GONE);
                }

                // The how-to overlay appears once per user; the flag is saved at once so it stays
                // set after a restart.
                if (!user.isShowedCubeInfo()) {
                    showHowToTapTarget(); // Nasıl oynanacağını göstermek için
                    user.setShowedCubeInfo(true);
                    saveUser();
                }
                break;
            case IMAGE:
                // Resimli soru
                setLayoutVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.GONE);

                // A question without an image URL uses a bundled drawable named by getImage.
                // Otherwise the network view loads the URL through the shared Volley ImageLoader.
                if (StringUtils.isNullOrEmpty(question.getImageUrl())) {
                    questionImageView.setBackground(getDrawableByName(question.getImage()));
                    questionImageView.setVisibility(View.VISIBLE);
                    questionNetworkImage.setVisibility(View.GONE);
                } else {
                    questionNetworkImage.setImageUrl(question.getImageUrl(), imageLoader);
                    questionImageView.setVisibility(View.GONE);
                    questionNetworkImage.setVisibility(View.VISIBLE);
                }
                imageHintText.setText(question.getFirstHint());

                updateJokerLabels(true);
                setupAnswerSlots();
                break;
            case SOUND:
                // Sesli soru
                setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.VISIBLE);

                // Ses düğmesi oynat simgesiyle başlar
                soundButton.setImageResource(R.drawable.ic_media_play);

                // A question without a sound URL plays a bundled raw file named by getSoundFile;
                // otherwise SoundPreparer is run on the UI thread.
                if (StringUtils.isNullOrEmpty(question.getSoundUrl())) {
                    int soundId = getResources().getIdentifier(question.getSoundFile(), "raw", getPackageName());
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), soundId);

                } else {
                    runOnUiThread(new SoundPreparer(this));
                }

                updateHintViews();

                updateJokerLabels(true);
                setupAnswerSlots();
                break;
            case TEXT:
                // Yalnızca yazılı ipuçlu soru
                setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.GONE);

                updateHintViews();
                updateJokerLabels(true);
                setupAnswerSlots();
                break;
            case SCRATCH:
                // Kazı kazan
                setLayoutVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);

                // Kazıma alanının yüksekliği ekran yüksekliğine göre
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        scratchLayout.getLayoutParams();
                // Height is screen inches times 120 px. Example: 1920 px at 480 dpi is 4 inches,
                // which gives 480 px.
                int deviceHeight = getResources().getDisplayMetrics().heightPixels;
                int density = getResources().getDisplayMetrics().densityDpi;
                int height = Math.round(deviceHeight / (float) density * 120);
                layoutParams.height = height;

                scratchLayout.setLayoutParams(layoutParams);

                updateJokerLabels(true);

                scratchView.setVisibility(View.VISIBLE);
                scratchImageView.setBackground(getDrawableByName(question.getImage()));
                scratchHintText.setText(question.getFirstHint());
                // Kazıma sınırını 15 artır
                increaseScratchProgress(15);

                // Installed after the limit is raised, so erase events for this question are
                // handled by a new ScratchListener.
                scratchView.setEraseStatusListener(new ScratchListener(this));

                setupAnswerSlots();

                if (!user.isShowedScratchInfo()) {
                    showHowToTapTarget(); // Nasıl oynanacağını göstermek için
                    user.setShowedScratchInfo(true);
                    saveUser();
                }
                break;
            case DIGIT:
                // Set before setupKeyboard below, which reads it to pick the 5-column grid and the
                // digit list.
                isDigitMode = true;

                // Düzeni güncelle
                setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.GONE);

                updateHintViews();
                updateJokerLabels(true);

                // Rakam klavyesi ve cevap kutuları
                String answer = question.getAnswer();

                // This branch builds its own slots. Characters are not upper-cased and spaces get
                // no pre-filled slot. spaceIndex keeps its old value, which the letter keys ignore
                // in digit mode.
                answerCursor = -1;
                answerSlots.clear();
                answerLetters = new ArrayList<>();

                List<KeyboardModel> digitList = new ArrayList<>();
                // The digit keyboard is always 0 to 9 in order, with no shuffling and no filler
                // keys.
                for (int i = 0; i < 10; i++) {
                    digitList.add(new KeyboardModel(String.valueOf(i)));
                }
                keyboardDigits = digitList;

                // Every character, including a space, gets a blank slot here, and answerLetters
                // keeps each character as written.
                answerLength = answer.length();
                for (int i = 0; i < answerLength; i++) {
                    String letter = Character.toString(answer.charAt(i));
                    answerLetters.add(letter);
                    answerSlots.add("");
                }

                answerAdapter = new AnswerRecyclerAdapter();
                answerRecyclerView.setAdapter(answerAdapter);
                // A new answer adapter is set before the keyboard, so both show the new question.
                setupKeyboard();
                break;
        }
    }

    public final void saveUser() {
        // Writes the in-memory user to GameStore; refreshChipAmount reads it back, so chip changes
        // must go through here first.
        GameStore.getInstance().saveUser(getApplicationContext(), user);
    }

    public final void refreshChipAmount() {
        // Replaces the user field with the copy GameStore returns, then shows its chip count.
        user = GameStore.getInstance().getUser(getApplicationContext());
        chipAmountText.setText(String.valueOf(user.getUserChips()));
    }

    /*
     * Cevap düzenini hazırla
     */
    public final void setupAnswerSlots() {
        // Example: the answer "ab a" gives answerLetters A, B, " ", A; slots "", "", " ", "";
        // spaceIndex 2; answerLength 4; and keys A and B plus 14 filler letters.
        answerCursor = -1;
        spaceIndex = -1;
        answerSlots.clear();

        String string = question.getAnswer();
        answerLetters = new ArrayList<>();
        List<String> distinct = new ArrayList<>();
        List<KeyboardModel> keyboardList = new ArrayList<>();
        answerLength = string.length();

        // Mevcut cevaptan her karakter için
        for (int i = 0; i < answerLength; i++) {
            String letter = Character.toString(string.charAt(i)).toUpperCase();
            answerLetters.add(letter);

            // Klavyeye tekrar eden harfleri eklemekten kaçınmak için
            if (!distinct.contains(letter) && !letter.equals(" ")) {
                distinct.add(letter);
                keyboardList.add(new KeyboardModel(letter));
            }

            // Boşluklar cevap kutularında boşluk olarak hazır gelir
            if (letter.equals(" ")) {
                answerSlots.add(" ");
                spaceIndex = i;
            } else {
                answerSlots.add("");
            }
        }

        // Harf havuzunu 16 harfe kadar rastgele harflerle doldur
        while (distinct.size() < 16) {
            int rand = new Random().nextInt(localeLetters.length);
            String randomLetter = localeLetters[rand];
            if (!distinct.contains(randomLetter)) {
                distinct.add(randomLetter);
                keyboardList.add(new KeyboardModel(randomLetter));
            }
        }
        // keyboardLetters is the same list object as keyboardList, so the sort below also orders
        // keyboardLetters.
        keyboardLetters = keyboardList;

        // Sorting with LetterComparator removes the insertion order, in which answer letters came
        // before the filler letters.
        Collections.sort(keyboardList, new LetterComparator(this));

        answerAdapter = new AnswerRecyclerAdapter();
        answerRecyclerView.setAdapter(answerAdapter);

        setupKeyboard();
    }

    /*
     * Klavyeyi ayarlamak için, sayısal mı alfabetik mi?
     */
    public final void setupKeyboard() {

        // Both grids give two rows: 10 digits in 5 columns, or 16 letters in 8 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),
                isDigitMode ? 5 : 8);
        letterRecyclerView.setLayoutManager(layoutManager);

        // Klavyeye harfleri ekle
        keyboardAdapter = new LetterRecyclerAdapter();
        letterRecyclerView.setAdapter(keyboardAdapter);
        List<KeyboardModel> list = isDigitMode ? keyboardDigits : keyboardLetters;
        keyboardAdapter.items.clear();
        keyboardAdapter.items.addAll(list);
        keyboardAdapter.notifyDataSetChanged();
    }

    /*
     * Joker başlıklarını ve bedellerini güncelle
     */
    public final void updateJokerLabels(boolean hasLetterMode) {

        // The new joker shows a price that matches what it spends: 10 for deleting a key, 30 for
        // more scratching or a new hint.
        if (StringUtils.isNullOrEmpty(question.getSecondHint())) {
            String jokerTitle;
            String jokerAmount;

            if (isDigitMode) {
                // Rakam modunda joker
                jokerTitle = getString(R.string.title_delete_digit);
                jokerAmount = String.valueOf(10);

            } else if (question.getQuestionType() == QuestionType.SCRATCH) {
                // Kazı kazan joker
                jokerTitle = getString(R.string.title_more_scratch);
                jokerAmount = String.valueOf(30);

            } else {
                jokerTitle = getString(R.string.title_delete_letter);
                jokerAmount = String.valueOf(10);
            }

            newJokerText.setText(jokerTitle);
            newHintAmountText.setText(jokerAmount);

        } else {
            newJokerText.setText(getString(R.string.title_new_hint));
            newHintAmountText.setText(String.valueOf(30));
        }

        // Only CUBE passes false, which gives the 40-chip picture joker; all other types get the
        // 20-chip letter or digit joker.
        if (hasLetterMode) {
            String jokerTitle;
            String jokerAmount;

            if (isDigitMode) {
                // Rakam modunda joker
                jokerTitle = this.getString(R.string.title_show_digit);
                jokerAmount = String.valueOf(20);
            } else {
                jokerTitle = this.getString(R.string.title_show_letter);
                jokerAmount = String.valueOf(20);
            }
            showJokerText.setText(jokerTitle);
            showAmountText.setText(jokerAmount);

        } else {
            showJokerText.setText(getString(R.string.title_show_picture));
            showAmountText.setText(String.valueOf(40));
        }
    }

    /*
     * Nasıl oynanacağını öğretmek için dokunma hedefi göster
     */
    public final void showHowToTapTarget() {

        // Cube questions get the cube text; every other type gets the scratch text. The how-to
        // button is visible only for CUBE and SCRATCH.
        boolean isCube = question.getQuestionType() == QuestionType.CUBE;

        TapTarget tapTarget = TapTarget.forView(findViewById(R.id.iv_info_how_to),
                getString(isCube ? R.string.msg_cube_images : R.string.msg_scratch_image),
                getString(isCube ? R.string.msg_cube_description : R.string.msg_scratch_description));
        tapTarget.cancelable(true);
        tapTarget.drawShadow(true);
        tapTarget.titleTextColor(R.color.white);
        tapTarget.descriptionTextColor(R.color.white);
        tapTarget.titleTextDimen(R.dimen.tap_target_title_size);
        tapTarget.tintTarget(true);

        TapTargetView.showFor(this, tapTarget,

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetCancel(TapTargetView mView) {
                        // Dismissed with animation when the user cancels; clicks outside and the
                        // dismiss callback do nothing.
                        mView.dismiss(true);
                    }

                    @Override
                    public void onOuterCircleClick(TapTargetView v) {
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                    }
                });
    }

    public final RewardedAd createRewardedAd() {
        // Each call makes a new ad object, stores it in rewardedAd and starts loading it. The load
        // callbacks do nothing.
        rewardedAd = new RewardedAd(this, getString(R.string.admob_rewardedAd));

        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {}

            @Override
            public void onRewardedAdLoaded() {}
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(),
                rewardedAdLoadCallback);
        return rewardedAd;
    }

    /*
     * Soru tipine göre gösterme ipucunun tipi
     */
    public final int getShowHintType() {
        // Returns the show-joker type that handleHint and useHint switch on: 1 for a letter, 4 for
        // a picture, 5 for a digit. Any other type gives 0, which neither method handles.
        switch (question.getQuestionType()) {
            case TEXT:
            case SOUND:
            case IMAGE:
                return 1;
            case CUBE:
                return 4;
            case DIGIT:
                return 5;
            // Scratch questions use the letter keyboard, so their show joker reveals a letter.
            case SCRATCH:
                return 1;
            default:
                return 0;
        }
    }

    public final void updateHintViews() {
        // İpuçlarını ayarlamak, göstermek veya gizlemek
        firstHintText.setText(question.getFirstHint());

        // The second hint stays hidden until bought; the saved flag keeps it visible when the
        // level is loaded again.
        if (question.isUsedSecondHint()) {
            secondHintText.setVisibility(View.VISIBLE);
            secondHintText.setText(question.getSecondHint());

        } else {
            secondHintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        howToButton = findViewById(R.id.iv_info_how_to);
        howToButton.setOnClickListener(this);

        textViewLayout = findViewById(R.id.ll_textView);
        firstHintText = findViewById(R.id.tv_firstHint);
        secondHintText = findViewById(R.id.tv_secondHint);
        chipAmountText = findViewById(R.id.tv_chip_amount);
        titleText = findViewById(R.id.tv_title_toolbar);

        chipRipple = findViewById(R.id.rippleBg_chip);

        showJokerText = findViewById(R.id.tv_joker_show_title);
        showJokerText.setOnClickListener(this);
        newJokerText = findViewById(R.id.tv_joker_new_title);
        newJokerText.setOnClickListener(this);

        showAmountText = findViewById(R.id.tv_joker_show_amount);
        newHintAmountText = findViewById(R.id.tv_joker_new_amount);

        findViewById(R.id.tv_deleteLetter).setOnClickListener(this);
        findViewById(R.id.iv_backBtn).setOnClickListener(this);

        answerRecyclerView = findViewById(R.id.recyclerview_answer);
        letterRecyclerView = findViewById(R.id.recyclerview_letters);

        recyclerViewsLayout = findViewById(R.id.layout_recycler_views);
        cubeLayout = findViewById(R.id.ll_view_cube);
        stereoLayout2 = findViewById(R.id.layout_stereoView2);

        imageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        imageLayout = findViewById(R.id.ll_imageView);
        questionImageView = findViewById(R.id.iv_imageQuestion);
        questionNetworkImage = findViewById(R.id.networkimageview_question);

        imageHintText = findViewById(R.id.tv_imageHint);

        soundButton = findViewById(R.id.iv_soundView);
        soundButton.setOnClickListener(this);

        // Klavye için dile göre alfabe
        String language = gameStore.getLanguage();
        // "tr", "ar" and "es" choose their own alphabets, compared without regard to case; any
        // other language uses the default letters.
        localeLetters = language.equalsIgnoreCase("tr") ?
                gameStore.turkishLetters : language.equalsIgnoreCase("ar") ?
                gameStore.arabicLetters : language.equalsIgnoreCase("es") ?
                gameStore.spanishLetters : gameStore.defaultLetters;

        stereoView1 = findViewById(R.id.stereoView);
        stereoView1.setiStereoListener(this);
        stereoView2 = findViewById(R.id.stereoView2);
        stereoView2.setiStereoListener(this);
        stereoView3 = findViewById(R.id.stereoView3);
        stereoView3.setiStereoListener(this);
        stereoView4 = findViewById(R.id.stereoView4);
        stereoView4.setiStereoListener(this);

        scratchView = findViewById(R.id.scratch_view_image);
        scratchLayout = findViewById(R.id.fl_scratchView);
        scratchHintLayout = findViewById(R.id.rl_scratchHintView);
        scratchImageView = findViewById(R.id.iv_scratchImage);
        scratchHintText = findViewById(R.id.tv_scratchHint);
        scratchInfoText = findViewById(R.id.tv_scratch_info);
        circleProgress = findViewById(R.id.circleView);
        scratchRipple = findViewById(R.id.rippleBg_scratch);

        // Yatay cevap listesi
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        answerRecyclerView.setLayoutManager(linearLayoutManager);

        Bundle bundle = getIntent().getExtras();
        // The starting level comes from the launching intent; getExtras must not be null here.
        questionNumber = bundle.getInt("questionNumber", 1);
        // The user must be loaded before loadCurrentQuestion, which reads the how-to flags from
        // it.
        refreshChipAmount();

        // The question list must already be loaded into GameStore when this activity starts.
        questions = GameStore.getInstance().questionList;
        loadCurrentQuestion();

        createRewardedAd();

        // One interstitial is loaded per activity; onActivityResult shows it at every fifth level
        // if it has finished loading.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitialAd));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        AdView adView = findViewById(R.id.adView);

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new BannerAdListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the completion dialog (request 1) advances the level; any other
        // result leaves the current question on screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Kazıma görünümünü sıfırla
            if (question.getQuestionType() == QuestionType.SCRATCH && this.scratchView.getWidth() > 0) {
                scratchView.completed = false;
                scratchView.setupCanvas(scratchView.getWidth(), scratchView.getHeight());
                scratchView.invalidate();
                scratchView.resetEraseProgress();
                // Resetting the limit to 0 lets the next scratch question start at 15.
                this.scratchView.setMaxPercent(0);
            }

            // Releases the player of a finished sound question so it does not keep playing over
            // the next level.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            questionNumber++;

            // Her 5 soruda bir, yüklendiyse geçiş reklamı göster
            if (questionNumber % 5 == 0) {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        return;
                    }
                }
                loadCurrentQuestion();
            } else {
                loadCurrentQuestion();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /*
     * Kaydırma durduktan 1300 ms sonra küp cevabını denetle
     */
    public final void scheduleStereoCheck() {

        // Cancelling the previous timer means only the last screen change within 1300 ms leads to
        // a check. Example: turns at 0 ms and 800 ms give one check, at 2100 ms.
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer.purge();
        }

        final Timer timer = new Timer();
        hintTimer = timer;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task cancels its own timer, not a newer one in hintTimer, before checking,
                // which lets the timer thread end. checkStereoAnswer, and from it
                // onLevelCompleted, then runs off the UI thread.
                if (hintTimer != null) {
                    timer.cancel();
                    timer.purge();
                    checkStereoAnswer();
                }
            }
        };

        hintTimer.schedule(task, 1300);
    }

    public Drawable getDrawableByName(String imageName) {
        // The name must match a drawable resource. An unknown name gives id 0, for which
        // getDrawable throws Resources.NotFoundException.
        int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
        return getResources().getDrawable(id);
    }

    public final void logHintEvent(String hintType) {
        Bundle hintBundle = new Bundle();
        // The event is "usedHint" with hintType set to showLetter, showPicture, scratch or
        // newHint.
        hintBundle.putString("hintType", hintType);

        FirebaseAnalytics.getInstance(this).logEvent("usedHint", hintBundle);
    }

    public final void onScratchComplete(int progress) {
        // Reacts only when progress equals the current scratch limit. It colours the progress text
        // with the accent colour and runs the ripple on the UI thread.
        if (progress == scratchView.getMaxPercent()) {
            circleProgress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            circleProgress.setUnitColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dalga animasyonunu başlat, 1 sn sonra durdur
                    scratchRipple.startRippleAnimation();
                    new Handler().postDelayed(new StopRippleTask(QuestionActivity.this), 1000);
                }
            });
        }
    }

    /*
     * Küp görünümüne resimleri ekle
     */
    public final void addStereoImages(StereoView stereoView, boolean isFirstList) {

        List<String> images;

        // The first image list fills stereoView1 and stereoView2; the second list fills
        // stereoView3 and stereoView4.
        if (isFirstList) {
            images = question.getImageList();
        } else {
            images = question.getImageList2();
        }

        for (String image : images) {
            Drawable drawable = getDrawableByName(image);
            // Each image becomes one full-size child of the view, in list order.
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setBackground(drawable);
            stereoView.addView(imageView);
        }
    }

    /**
     * Draws answerSlots directly, so every change to a slot needs a notify call on this adapter.
     */
    public class AnswerRecyclerAdapter extends RecyclerView.Adapter<AnswerRecyclerAdapter.AnswerViewHolder> {

        @Override
        public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_answer,
                            parent, false);
            return new AnswerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AnswerViewHolder holder, int position) {
            String letter = answerSlots.get(position);
            // Any non-blank slot, a space included, loses its grey frame, so spaces appear as gaps
            // between the boxes.
            if (!letter.equals("")) {
                holder.answerText.setText(letter);
                holder.answerText.setBackgroundResource(0); // Dolu kutunun arka planını kaldırmak için
            } else {
                holder.answerText.setText("");
                holder.answerText.setBackgroundResource(R.drawable.frame_bg_grey);
            }
        }

        @Override
        public int getItemCount() {
            return answerSlots.size();
        }

        public class AnswerViewHolder extends RecyclerView.ViewHolder {

            public TextView answerText;

            public AnswerViewHolder(View itemView) {
                super(itemView);

                answerText = itemView.findViewById(R.id.tv_answer);
            }
        }
    }

    /*
     * Klavye harfleri için adaptör
     */
    public class LetterRecyclerAdapter extends RecyclerView.Adapter<LetterRecyclerAdapter.LetterViewHolder> {

        /**
         * A copy of the current keyboard list, refilled by setupKeyboard and by the delete joker.
         */
        public List<KeyboardModel> items = new ArrayList<>();
        public QuestionActivity activity = QuestionActivity.this;

        @Override
        public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is chosen when a holder is created, which is why setupKeyboard makes a
            // new adapter after isDigitMode changes.
            int layoutId = isDigitMode ? R.layout.listitem_number : R.layout.listitem_letter;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                    parent, false);
            return new LetterViewHolder(itemView);
        }

        /*
         * Harfleri klavyede tıklanabilir yap
         */
        @Override
        public void onBindViewHolder(LetterViewHolder holder, int position) {
            // Deleted keys are made invisible rather than removed, so the other keys keep their
            // grid positions.
            if (items.get(position).isDeleted()) {
                holder.letterText.setVisibility(View.INVISIBLE);

            } else {
                holder.letterText.setText(this.items.get(position).getLetter());
                holder.letterText.setVisibility(View.VISIBLE);

                // Only visible keys get a click listener; it receives this adapter and the holder.
                holder.letterText.setOnClickListener(new LetterClickListener(this, holder));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class LetterViewHolder extends RecyclerView.ViewHolder {
            public TextView letterText;

            public LetterViewHolder(View itemView) {
                super(itemView);
                this.letterText = itemView.findViewById(R.id.tv_letter);
            }
        }
    }
}
