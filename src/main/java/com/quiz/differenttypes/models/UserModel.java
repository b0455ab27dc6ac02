/*
 * The player's saved state: chip balance, number of finished levels, the sound switch, and two
 * flags recording which info screens were shown. GameStore stores it as JSON. A new instance has 0
 * chips and every flag false until GameStore.getUser sets sounds on and 100 chips.
 */
package com.quiz.differenttypes.models;

public class UserModel {

    private int userChips;
    private int finishedLevel;
    private boolean gameSounds;
    private boolean showedCubeInfo;
    private boolean showedScratchInfo;

    public int getUserChips() {
        return userChips;
    }

    public void setUserChips(int userChips) {
        this.userChips = userChips;
    }

    public int getFinishedLevel() {
        return finishedLevel;
    }

    public void setFinishedLevel(int finishedLevel) {
        this.finishedLevel = finishedLevel;
    }

    public boolean isGameSounds() {
        return gameSounds;
    }

    public void setGameSounds(boolean gameSounds) {
        this.gameSounds = gameSounds;
    }

    public boolean isShowedCubeInfo() {
        return showedCubeInfo;
    }

    public void setShowedCubeInfo(boolean showedCubeInfo) {
        this.showedCubeInfo = showedCubeInfo;
    }

    public boolean isShowedScratchInfo() {
        return showedScratchInfo;
    }

    public void setShowedScratchInfo(boolean showedScratchInfo) {
        this.showedScratchInfo = showedScratchInfo;
    }
}
