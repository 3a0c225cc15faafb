/*
 * Contract for a tab title view: selection callbacks, progress values for entering and leaving,
 * and the edges of its content area.
 */
package ui.indicator;

/**
 * 实现这个接口定制不同的title（可嵌套其他复杂结构的view）
 */
public interface TitleView {

    void onSelected();

    void onDeselected();

    void onEnter(float enterPercent);

    void onLeave(float leavePercent);

    // 以下坐标为 title 绘制的区域

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
