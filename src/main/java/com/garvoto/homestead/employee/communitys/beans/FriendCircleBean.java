/*
 * Pairs a feed item's styled text with a translation state that starts at START, so a new item
 * counts as untranslated until setTranslationState moves it to CENTER or END.
 */
package com.garvoto.homestead.employee.communitys.beans;

import android.text.SpannableStringBuilder;

import com.garvoto.homestead.employee.communitys.enums.TranslationState;

/**
 * Feed item with a translation state, used by FriendCircleAdapter's translation menu.
 */
public class FriendCircleBean {
    private SpannableStringBuilder contentSpan;
    private TranslationState translationState = TranslationState.START;

    public SpannableStringBuilder getContentSpan() {
        return contentSpan;
    }

    public void setTranslationState(TranslationState translationState) {
        this.translationState = translationState;
    }
}
