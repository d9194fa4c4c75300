// Stands in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator.buildins.commonnavigator
// .abs.IPagerIndicator, minified d0.c.a.a.c.a.b.c_2): the view drawn under the titles, told where the titles are.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
