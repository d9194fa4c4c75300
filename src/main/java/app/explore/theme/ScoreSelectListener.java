/*
 * Handles a rating from the rating dialog on the share screen. It stores the score under
 * "evaluated_score" and logs it to analytics. It then shows a toast for scores below five, or
 * opens the review page for five.
 */
package app.explore.theme;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

import app.analytics.AnalyticsTracker;
import app.belnonor.dialog.RatingDialog;
import app.util.AppUtils2;

public class ScoreSelectListener implements RatingDialog.RatingListener {
    public final SectionShareActivity activity;
    public ScoreSelectListener(SectionShareActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onRated(int score) {
        SpUtil.getInstance().putInt("evaluated_score",score);
        AnalyticsTracker.getInstance().logApplicationScore(""+score);
        if(score<5){
            ToastUtils.showShort(2131886793);
        }else{
            AppUtils2.openReviewPage(activity);
        }
    }
}
