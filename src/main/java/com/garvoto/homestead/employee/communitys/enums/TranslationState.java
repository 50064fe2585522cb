package com.garvoto.homestead.employee.communitys.enums;

/**
 * Translation state of a feed item: not translated, translating, translated.
 */
public enum TranslationState {
    START, CENTER, END
}
