// Stands in for MagicIndicator's title interface (net.lucode.hackware.magicindicator.buildins.commonnavigator
// .abs.IPagerTitleView, minified d0.c.a.a.c.a.b.d): one tab title, told when it is selected and how far a swipe
// has brought it in (enter) or out (leave).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
