/*
 * Re-exports the app's generated styleable arrays and attribute indices as static fields, so
 * widget code can read them from this class instead of R. Each int[] is the attribute set a widget
 * passes to obtainStyledAttributes, and each int is one attribute's position in that array, used
 * with the returned TypedArray's getters. A field whose name differs from its R entry still points
 * at the entry on its right.
 */
package res;

import com.mirotro.academy.R;

/** The styleable attribute arrays and indices of the app's own widgets, under the names they read. */
public class ResourceAttrs {
    /**
     * The arc color, direction and height indices below are positions in this array, so they only
     * mean something on a TypedArray obtained with it.
     */
    public static final int[] ArcEdgeLayout = R.styleable.ArcEdgeLayout;
    public static final int ArcEdgeLayout_elritix_arc_color = R.styleable.ArcEdgeLayout_elritix_arc_color;
    public static final int ArcEdgeLayout_elritix_arc_direction = R.styleable.ArcEdgeLayout_elritix_arc_direction;
    public static final int ArcEdgeLayout_elritix_arc_height = R.styleable.ArcEdgeLayout_elritix_arc_height;
    /**
     * The field name has ARL in capitals while the R entry is arl_aspect_ratio; callers use the
     * capitalised name.
     */
    public static final int[] AspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int AspectRatioLayout_ARL_aspect_ratio = R.styleable.AspectRatioLayout_arl_aspect_ratio;
    /**
     * BannerView's indicator margin, both indicator colors, its shape, its size and the banner
     * ratio all index this array.
     */
    public static final int[] BannerView = R.styleable.BannerView;
    public static final int BannerView_elritix_indicator_bottom_margin = R.styleable.BannerView_elritix_indicator_bottom_margin;
    public static final int BannerView_elritix_indicator_color_default = R.styleable.BannerView_elritix_indicator_color_default;
    public static final int BannerView_elritix_indicator_color_selected = R.styleable.BannerView_elritix_indicator_color_selected;
    public static final int BannerView_elritix_indicator_newshap = R.styleable.BannerView_elritix_indicator_newshap;
    public static final int BannerView_elritix_indicator_size = R.styleable.BannerView_elritix_indicator_size;
    public static final int BannerView_elritix_ratio = R.styleable.BannerView_elritix_ratio;
    /**
     * The android_ entries reuse framework attributes (maxLines, text, textColor, textSize), so a
     * layout sets them on this widget with the android: prefix.
     */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int ExpandableTextView_android_maxLines = R.styleable.ExpandableTextView_android_maxLines;
    public static final int ExpandableTextView_android_text = R.styleable.ExpandableTextView_android_text;
    public static final int ExpandableTextView_android_textColor = R.styleable.ExpandableTextView_android_textColor;
    public static final int ExpandableTextView_android_textSize = R.styleable.ExpandableTextView_android_textSize;
    /**
     * FlowLayout here is the ElritixFlowLayout styleable, so the three FlowLayout_ indices below
     * are positions in that array.
     */
    public static final int[] FlowLayout = R.styleable.ElritixFlowLayout;
    public static final int FlowLayout_horizontal_spacing = R.styleable.ElritixFlowLayout_horizontal_spacing;
    public static final int FlowLayout_single_line = R.styleable.ElritixFlowLayout_single_line;
    public static final int FlowLayout_vertical_spacing = R.styleable.ElritixFlowLayout_vertical_spacing;
    /**
     * GridFlowLayout has a single attribute, span_count, at the index below.
     */
    public static final int[] GridFlowLayout = R.styleable.GridFlowLayout;
    public static final int GridFlowLayout_span_count = R.styleable.GridFlowLayout_span_count;
    /**
     * IconTextView mixes framework attributes (gravity, text, text color and size) with its own
     * icon, badge, padding and arrow attributes; all thirteen index this one array.
     */
    public static final int[] IconTextView = R.styleable.IconTextView;
    public static final int IconTextView_android_gravity = R.styleable.IconTextView_android_gravity;
    public static final int IconTextView_android_text = R.styleable.IconTextView_android_text;
    public static final int IconTextView_android_textColor = R.styleable.IconTextView_android_textColor;
    public static final int IconTextView_android_textSize = R.styleable.IconTextView_android_textSize;
    public static final int IconTextView_badgeHeight = R.styleable.IconTextView_badgeHeight;
    public static final int IconTextView_badgePadding = R.styleable.IconTextView_badgePadding;
    public static final int IconTextView_badgeSrc = R.styleable.IconTextView_badgeSrc;
    public static final int IconTextView_badgeWidth = R.styleable.IconTextView_badgeWidth;
    public static final int IconTextView_drawablePadding = R.styleable.IconTextView_drawablePadding;
    public static final int IconTextView_iconSrc = R.styleable.IconTextView_iconSrc;
    public static final int IconTextView_iconTintColor = R.styleable.IconTextView_iconTintColor;
    public static final int IconTextView_iconWidth = R.styleable.IconTextView_iconWidth;
    public static final int IconTextView_showArrow = R.styleable.IconTextView_showArrow;
    /**
     * LabelView's eleven attributes, from background color through visual, all index this array.
     */
    public static final int[] LabelView = R.styleable.LabelView;
    public static final int LabelView_label_backgroundColor = R.styleable.LabelView_label_backgroundColor;
    public static final int LabelView_label_distance = R.styleable.LabelView_label_distance;
    public static final int LabelView_label_height = R.styleable.LabelView_label_height;
    public static final int LabelView_label_orientation = R.styleable.LabelView_label_orientation;
    public static final int LabelView_label_strokeColor = R.styleable.LabelView_label_strokeColor;
    public static final int LabelView_label_strokeWidth = R.styleable.LabelView_label_strokeWidth;
    public static final int LabelView_label_text = R.styleable.LabelView_label_text;
    public static final int LabelView_label_textColor = R.styleable.LabelView_label_textColor;
    public static final int LabelView_label_textSize = R.styleable.LabelView_label_textSize;
    public static final int LabelView_label_textStyle = R.styleable.LabelView_label_textStyle;
    public static final int LabelView_label_visual = R.styleable.LabelView_label_visual;
}
