/*
 * Moves a pager page's title texts sideways at rates different from the page itself as it scrolls,
 * giving a parallax effect.
 */
package com.qualetra.app.widgets.bottompopup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.qualetra.app.R;

public class TitleParallaxTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {

        float width = (float) page.getWidth();

        TextView mainTitle = page.findViewById(R.id.bottompopup_tv_title);
        TextView subTitle = page.findViewById(R.id.bottompopup_tv_subtitle);

        TextView badgeName = page.findViewById(R.id.tv_badge_name);
        TextView timerTxt = page.findViewById(R.id.tv_timer);

        // Only pages within one page width of centre are moved; pages farther out keep their last
        // translation.
        if (position <= 1 && position >= -1) {

            // For width 1080 and position 0.5, the main title moves 1080 / 1.5 × 0.5 = 360 px and
            // the subtitle 0.5 × 1080 / 1.25 = 432 px.
            float mainTitleTransitionX = 1.5F;
            float mainTitlePagerTransitionX = width / mainTitleTransitionX * position;
            mainTitle.setTranslationX(mainTitlePagerTransitionX);

            float subTitleTransitionX = 1.25F;
            float subTitlePagerTransitionX = position * (width / subTitleTransitionX);
            subTitle.setTranslationX(subTitlePagerTransitionX);

            // Badge and timer are optional in the page layout and follow the main title's offset;
            // the two titles must exist in every page layout.
            if(badgeName != null){
                badgeName.setTranslationX(mainTitlePagerTransitionX);
            }

            if(timerTxt != null){
                timerTxt.setTranslationX(mainTitlePagerTransitionX);
            }
        }


    }
}
