/*
 * Turns the user's activity into numbers: a points total from the current daily counters, a level
 * from 0 to 14, and a progress value within that level. Level and progress both weight graded
 * words as A×1, B×2, C×3 and compare that sum with thresholds built from the same weighting of the
 * letter category counts. computeProgress calls computeLevel, and each recomputes the grades and
 * thresholds on its own, so the two threshold tables must stay identical.
 */
package com.pelreria.util;

import app.category.LetterCategoryA;
import app.category.LetterCategoryB;
import app.category.LetterCategoryC;

import com.pelreria.data.manager.UserManager;
import com.pelreria.data.model.Grades;

import logging.Logger;

public final class ProgressStats {

  public static final ProgressStats INSTANCE = new ProgressStats();

  private ProgressStats() {}

  public final int computeCurrentPoints() {
    int currentDailyWord = UserManager.INSTANCE.getCurrentDaily("words_current");
    int currentDailyReview = UserManager.INSTANCE.getCurrentDaily("review_current");
    int currentDailySwipe = UserManager.INSTANCE.getCurrentDaily("swipe_current");
    Logger.INSTANCE.debug("computeCurrentPoints with currentDailyWord " + currentDailyWord + ", currentDailyReview " + currentDailyReview + " currentDailySwipe " + currentDailySwipe);
    // Words count 20, reviews 5 and swipes 1, so 2 words, 3 reviews and 10 swipes give 40 + 15 +
    // 10 = 65.
    return currentDailyWord * 20 + currentDailyReview * 5 + currentDailySwipe;
  }

  public final float computeProgress() {
    Grades grades = ReviewWords.INSTANCE.countGrades();
    // A grade counts 1, 2 or 3 by letter, matching the weights given to categories A, B and C
    // below.
    float total_grades = grades.getA() +
        grades.getB() * 2 +
        grades.getC() * 3;
    float[] levels = new float[15];
    int total = LetterCategoryA.INSTANCE.getCount() + LetterCategoryB.INSTANCE.getCount() * 2 + LetterCategoryC.INSTANCE.getCount() * 3;
    // Level k ends at unit × (1 + k(k+1)), because the steps 1, 2, 4, …, 28 accumulate; the full
    // series sums to 211, so levels[14] equals total. With total 422, unit is 2 and the first
    // bounds are 2, 6 and 14.
    float unit = total / 211f;
    levels[0] = unit;
    levels[1] = levels[0] + unit * 2;
    levels[2] = levels[1] + unit * 4;
    levels[3] = levels[2] + unit * 6;
    levels[4] = levels[3] + unit * 8;
    levels[5] = levels[4] + unit * 10;
    levels[6] = levels[5] + unit * 12;
    levels[7] = levels[6] + unit * 14;
    levels[8] = levels[7] + unit * 16;
    levels[9] = levels[8] + unit * 18;
    levels[10] = levels[9] + unit * 20;
    levels[11] = levels[10] + unit * 22;
    levels[12] = levels[11] + unit * 24;
    levels[13] = levels[12] + unit * 26;
    levels[14] = levels[13] + unit * 28;
    float segment;
    // Takes the span of the current level and scales the distance into it to 0..1000: with unit 2
    // and a weighted sum of 10, level 2 spans 6 to 14, giving (10 − 6) × 1000 / 8 = 500.
    switch (computeLevel()) {
      case 0:
        segment = levels[0] - 0;
        // Progress within the current level, scaled to 0..1000
        return ((float) (total_grades - 0) * (1000 / segment));
      case 1:
        segment = levels[1] - levels[0];
        return ((float) (total_grades - levels[0]) * (1000 / segment));
      case 2:
        segment = levels[2] - levels[1];
        return (total_grades - levels[1]) * (1000 / segment);
      case 3:
        segment = levels[3] - levels[2];
        return (total_grades - levels[2]) * (1000 / segment);
      case 4:
        segment = levels[4] - levels[3];
        return (total_grades - levels[3]) * (1000 / segment);
      case 5:
        segment = levels[5] - levels[4];
        return (total_grades - levels[4]) * (1000 / segment);
      case 6:
        segment = levels[6] - levels[5];
        return (total_grades - levels[5]) * (1000 / segment);
      case 7:
        segment = levels[7] - levels[6];
        return (total_grades - levels[6]) * (1000 / segment);
      case 8:
        segment = levels[8] - levels[7];
        return (total_grades - levels[7]) * (1000 / segment);
      case 9:
        segment = levels[9] - levels[8];
        return (total_grades - levels[8]) * (1000 / segment);
      case 10:
        segment = levels[10] - levels[9];
        return (total_grades - levels[9]) * (1000 / segment);
      case 11:
        segment = levels[11] - levels[10];
        return (total_grades - levels[10]) * (1000 / segment);
      case 12:
        segment = levels[12] - levels[11];
        return (total_grades - levels[11]) * (1000 / segment);
      case 13:
        segment = levels[13] - levels[12];
        return (total_grades - levels[12]) * (1000 / segment);
      // Level 14 covers everything past levels[13] and is measured against levels[14], which
      // equals the full weighted total.
      default:
        segment = levels[14] - levels[13];
        return (total_grades - levels[13]) * (1000 / segment);
    }
  }

  public final int computeLevel() {
    int level = 0;
    Grades grades = ReviewWords.INSTANCE.countGrades();
    float total_grades = grades.getA() +
        grades.getB() * 2 +
        grades.getC() * 3;
    float[] levels = new float[15];
    int total = LetterCategoryA.INSTANCE.getCount() + LetterCategoryB.INSTANCE.getCount() * 2 + LetterCategoryC.INSTANCE.getCount() * 3;
    // Same thresholds as computeProgress but only up to levels[13]; any sum above that lands in
    // level 14.
    float unit = total / 211f;
    levels[0] = unit;
    levels[1] = levels[0] + unit * 2;
    levels[2] = levels[1] + unit * 4;
    levels[3] = levels[2] + unit * 6;
    levels[4] = levels[3] + unit * 8;
    levels[5] = levels[4] + unit * 10;
    levels[6] = levels[5] + unit * 12;
    levels[7] = levels[6] + unit * 14;
    levels[8] = levels[7] + unit * 16;
    levels[9] = levels[8] + unit * 18;
    levels[10] = levels[9] + unit * 20;
    levels[11] = levels[10] + unit * 22;
    levels[12] = levels[11] + unit * 24;
    levels[13] = levels[12] + unit * 26;
    // Bounds are inclusive, so a sum exactly at a threshold stays in the lower level.
    if (total_grades <= levels[0]) {
      level = 0;
    } else if (total_grades <= levels[1]) {
      level = 1;
    } else if (total_grades <= levels[2]) {
      level = 2;
    } else if (total_grades <= levels[3]) {
      level = 3;
    } else if (total_grades <= levels[4]) {
      level = 4;
    } else if (total_grades <= levels[5]) {
      level = 5;
    } else if (total_grades <= levels[6]) {
      level = 6;
    } else if (total_grades <= levels[7]) {
      level = 7;
    } else if (total_grades <= levels[8]) {
      level = 8;
    } else if (total_grades <= levels[9]) {
      level = 9;
    } else if (total_grades <= levels[10]) {
      level = 10;
    } else if (total_grades <= levels[11]) {
      level = 11;
    } else if (total_grades <= levels[12]) {
      level = 12;
    } else if (total_grades <= levels[13]) {
      level = 13;
    } else {
      level = 14;
    }
    return level;
  }

}
