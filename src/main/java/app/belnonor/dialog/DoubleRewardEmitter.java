/*
 * Emits the current "doubleReward" A/B test value as one item and then completes, so each
 * subscription gets exactly one value; the dialog passed to the constructor is not kept.
 */
package app.belnonor.dialog;

import androidx.annotation.NonNull;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.abtest.AbTestManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.WeeklyRewardDialog;

public class DoubleRewardEmitter implements ObservableOnSubscribe<Object> {

    public DoubleRewardEmitter(WeeklyRewardDialog dialog) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
        Object testValue = AbTestManager.getInstance().getTestValue("doubleReward");
        emitter.onNext(testValue);
        emitter.onComplete();
    }
}
