/*
 * Holds index constants and int arrays that pair up by name prefix. Each array lists consecutive
 * values in ascending order, and each constant named Prefix_attr is a position inside the array
 * named Prefix. A caller reads an entry as Prefix[Prefix_attr], so AbsListView_choiceMode = 9
 * selects AbsListView[9]. Nothing here computes anything; every member is static final.
 */
package com.sylatec.duoxiyun;

/** Keys for arrays of resources */
public final class StyleableIds {
  /**
   * AbsListView indices cover 0 to 10, one per entry of the eleven-value AbsListView array. They
   * are listed by name, not by position, so listSelector (0) comes after cacheColorHint (6).
   */
  public static final int AbsListView_cacheColorHint = 6;
  public static final int AbsListView_choiceMode = 9;
  public static final int AbsListView_drawSelectorOnTop = 1;
  public static final int AbsListView_fastScrollAlwaysVisible = 10;
  public static final int AbsListView_fastScrollEnabled = 7;
  public static final int AbsListView_listSelector = 0;
  public static final int AbsListView_scrollingCache = 3;
  public static final int AbsListView_smoothScrollbar = 8;
  public static final int AbsListView_stackFromBottom = 2;
  public static final int AbsListView_textFilterEnabled = 4;
  public static final int AbsListView_transcriptMode = 5;
  /**
   * Positions 0 and 1 of the two-value AutoLayout_Layout array: basewidth takes the first slot and
   * baseheight the second.
   */
  public static final int AutoLayout_Layout_layout_auto_baseheight = 1;
  public static final int AutoLayout_Layout_layout_auto_basewidth = 0;
  /**
   * ListView indices run 0 to 4 over its five-value array. ListView_dividerHeight and
   * AbsListView_listSelector are both 0 but pick different arrays, so an index only has meaning
   * with the array that shares its prefix.
   */
  public static final int ListView_dividerHeight = 0;
  public static final int ListView_footerDividersEnabled = 2;
  public static final int ListView_headerDividersEnabled = 1;
  public static final int ListView_overScrollFooter = 4;
  public static final int ListView_overScrollHeader = 3;
  /**
   * LockPatternView indices 0 to 8 match the nine entries of its array, from aspect at 0 to
   * arrowRedUp at 8.
   */
  public static final int LockPatternView_arrowGreenUp = 7;
  public static final int LockPatternView_arrowRedUp = 8;
  public static final int LockPatternView_aspect = 0;
  public static final int LockPatternView_btnNormal = 2;
  public static final int LockPatternView_btnTouched = 3;
  public static final int LockPatternView_circleGreen = 5;
  public static final int LockPatternView_circleNormal = 4;
  public static final int LockPatternView_circleRed = 6;
  public static final int LockPatternView_line = 1;
  /**
   * The only index into MetroLayout, whose array holds a single value.
   */
  public static final int MetroLayout_metro_divider = 0;
  /**
   * Indices 0 to 3 into the four-value MultiColumnListView array.
   */
  public static final int MultiColumnListView_plaColumnNumber = 0;
  public static final int MultiColumnListView_plaColumnPaddingLeft = 2;
  public static final int MultiColumnListView_plaColumnPaddingRight = 3;
  public static final int MultiColumnListView_plaLandscapeColumnNumber = 1;
  /**
   * MultiDirectionSlidingDrawer indices 0 to 6 fill all seven slots of its array; handle is 0 and
   * direction is 6.
   */
  public static final int MultiDirectionSlidingDrawer_allowSingleTap = 4;
  public static final int MultiDirectionSlidingDrawer_animateOnClick = 5;
  public static final int MultiDirectionSlidingDrawer_bottomOffset = 2;
  public static final int MultiDirectionSlidingDrawer_content = 1;
  public static final int MultiDirectionSlidingDrawer_direction = 6;
  public static final int MultiDirectionSlidingDrawer_handle = 0;
  public static final int MultiDirectionSlidingDrawer_topOffset = 3;
  /**
   * MyRadioButton indices 0 to 4 match its five-value array in the order drawableSize,
   * drawableTop, drawableLeft, drawableRight, drawableBottom.
   */
  public static final int MyRadioButton_drawableBottom = 4;
  public static final int MyRadioButton_drawableLeft = 2;
  public static final int MyRadioButton_drawableRight = 3;
  public static final int MyRadioButton_drawableSize = 0;
  public static final int MyRadioButton_drawableTop = 1;
  /**
   * NumberProgressBar indices 0 to 9 cover its ten-value array. For example, progress_text_size =
   * 6 reads the seventh entry, 0x7f010029.
   */
  public static final int NumberProgressBar_progress_current = 0;
  public static final int NumberProgressBar_progress_max = 1;
  public static final int NumberProgressBar_progress_reached_bar_height = 4;
  public static final int NumberProgressBar_progress_reached_color = 3;
  public static final int NumberProgressBar_progress_text_color = 7;
  public static final int NumberProgressBar_progress_text_offset = 8;
  public static final int NumberProgressBar_progress_text_size = 6;
  public static final int NumberProgressBar_progress_text_visibility = 9;
  public static final int NumberProgressBar_progress_unreached_bar_height = 5;
  public static final int NumberProgressBar_progress_unreached_color = 2;
  /**
   * PagerSlidingTabStrip indices 0 to 10 match its eleven entries; pstsTextAllCaps, at 10, is the
   * last valid position.
   */
  public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
  public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
  public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
  public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
  public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
  public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
  public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
  public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
  public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
  public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
  public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
  /**
   * SwipeBackLayout indices 0 to 4 use all five entries: edge_size is 0, edge_flag is 1, and the
   * shadow positions follow at 2 to 4.
   */
  public static final int SwipeBackLayout_edge_flag = 1;
  public static final int SwipeBackLayout_edge_size = 0;
  public static final int SwipeBackLayout_shadow_bottom = 4;
  public static final int SwipeBackLayout_shadow_left = 2;
  public static final int SwipeBackLayout_shadow_right = 3;
  /**
   * Single index into the one-value Themes array.
   */
  public static final int Themes_numberProgressBarStyle = 0;
  /**
   * ViewGroup indices 0 to 9 span its ten-value array, from animateLayoutChanges at 0 to
   * splitMotionEvents at 9.
   */
  public static final int ViewGroup_addStatesFromChildren = 7;
  public static final int ViewGroup_alwaysDrawnWithCache = 6;
  public static final int ViewGroup_animateLayoutChanges = 0;
  public static final int ViewGroup_animationCache = 4;
  public static final int ViewGroup_clipChildren = 1;
  public static final int ViewGroup_clipToPadding = 2;
  public static final int ViewGroup_descendantFocusability = 8;
  public static final int ViewGroup_layoutAnimation = 3;
  public static final int ViewGroup_persistentDrawingCache = 5;
  public static final int ViewGroup_splitMotionEvents = 9;
  /**
   * View indices run 0 to 64 with no gaps across the 65-value View array. accessibilityFocusable
   * is the highest, so it reads the final element, 0x7f010074.
   */
  public static final int View_accessibilityFocusable = 64;
  public static final int View_alpha = 48;
  public static final int View_clickable = 34;
  public static final int View_contentDescription = 45;
  public static final int View_drawingCacheQuality = 38;
  public static final int View_duplicateParentState = 40;
  public static final int View_fadeScrollbars = 16;
  public static final int View_fadingEdge = 26;
  public static final int View_fadingEdgeLength = 28;
  public static final int View_filterTouchesWhenObscured = 37;
  public static final int View_fitsSystemWindows = 12;
  public static final int View_focusable = 9;
  public static final int View_focusableInTouchMode = 10;
  public static final int View_hapticFeedbackEnabled = 44;
  /**
   * View_id = 0 reads the first View entry, 0x7f010034. Because the array is consecutive, each
   * index adds that much to the value, so View_padding = 4 gives 0x7f010038.
   */
  public static final int View_id = 0;
  public static final int View_importantForAccessibility = 63;
  public static final int View_isScrollContainer = 15;
  public static final int View_keepScreenOn = 39;
  public static final int View_layerType = 59;
  public static final int View_layoutDirection = 60;
  public static final int View_longClickable = 35;
  public static final int View_minHeight = 41;
  public static final int View_minWidth = 42;
  public static final int View_nextFocusDown = 32;
  public static final int View_nextFocusForward = 33;
  public static final int View_nextFocusLeft = 29;
  public static final int View_nextFocusRight = 30;
  public static final int View_nextFocusUp = 31;
  public static final int View_onClick = 46;
  public static final int View_overScrollMode = 47;
  public static final int View_padding = 4;
  public static final int View_paddingBottom = 8;
  public static final int View_paddingLeft = 5;
  public static final int View_paddingRight = 7;
  public static final int View_paddingTop = 6;
  public static final int View_requiresFadingEdge = 27;
  public static final int View_rotation = 53;
  public static final int View_rotationX = 54;
  public static final int View_rotationY = 55;
  public static final int View_saveEnabled = 36;
  public static final int View_scaleX = 56;
  public static final int View_scaleY = 57;
  public static final int View_scrollX = 2;
  public static final int View_scrollY = 3;
  public static final int View_scrollbarAlwaysDrawHorizontalTrack = 24;
  public static final int View_scrollbarAlwaysDrawVerticalTrack = 25;
  public static final int View_scrollbarDefaultDelayBeforeFade = 18;
  public static final int View_scrollbarFadeDuration = 17;
  public static final int View_scrollbarSize = 19;
  public static final int View_scrollbarStyle = 14;
  public static final int View_scrollbarThumbHorizontal = 20;
  public static final int View_scrollbarThumbVertical = 21;
  public static final int View_scrollbarTrackHorizontal = 22;
  public static final int View_scrollbarTrackVertical = 23;
  public static final int View_scrollbars = 13;
  public static final int View_soundEffectsEnabled = 43;
  public static final int View_tag = 1;
  public static final int View_textAlignment = 62;
  public static final int View_textDirection = 61;
  public static final int View_transformPivotX = 51;
  public static final int View_transformPivotY = 52;
  public static final int View_translationX = 49;
  public static final int View_translationY = 50;
  public static final int View_verticalScrollbarPosition = 58;
  public static final int View_visibility = 11;
  /**
   * Eleven values read through the AbsListView_ indices: position 0 holds 0x7f01007f and position
   * 10 holds 0x7f010089.
   */
  public static final int[] AbsListView = new int[] {
    0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
    0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089
  };
  /**
   * Two-entry array read with the AutoLayout_Layout_ indices 0 and 1.
   */
  public static final int[] AutoLayout_Layout = new int[] {
    0x7f01000e, 0x7f01000f
  };
  /**
   * Five values continuing on from the last AbsListView entry. Reordering them would change what
   * each ListView_ index returns.
   */
  public static final int[] ListView = new int[] {
    0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e
  };
  /**
   * Nine values for the LockPatternView_ indices 0 to 8.
   */
  public static final int[] LockPatternView = new int[] {
    0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
    0x7f01000b, 0x7f01000c, 0x7f01000d
  };
  /**
   * One-value array, read only at MetroLayout_metro_divider = 0.
   */
  public static final int[] MetroLayout = new int[] {
    0x7f010010
  };
  /**
   * Four values for the MultiColumnListView_ indices.
   */
  public static final int[] MultiColumnListView = new int[] {
    0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033
  };
  /**
   * Seven values; MultiDirectionSlidingDrawer_direction = 6 reads the last one, 0x7f010017.
   */
  public static final int[] MultiDirectionSlidingDrawer = new int[] {
    0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
    0x7f010017
  };
  /**
   * Five values for the MyRadioButton_ indices, starting at 0x7f010000, the lowest value in this
   * class.
   */
  public static final int[] MyRadioButton = new int[] {
    0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
  };
  /**
   * Ten values read through the NumberProgressBar_ indices 0 to 9.
   */
  public static final int[] NumberProgressBar = new int[] {
    0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
    0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c
  };
  /**
   * Eleven values read through the PagerSlidingTabStrip_ indices 0 to 10.
   */
  public static final int[] PagerSlidingTabStrip = new int[] {
    0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
    0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022
  };
  /**
   * Five values matched by the five SwipeBackLayout_ indices.
   */
  public static final int[] SwipeBackLayout = new int[] {
    0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093
  };
  /**
   * One value, read at Themes_numberProgressBarStyle = 0.
   */
  public static final int[] Themes = new int[] {
    0x7f01002d
  };
  /**
   * Empty array with no matching index constants. Its length is zero, so reading any position
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] TimeTextView = new int[] {
  };
  /**
   * Sixty-five values, 0x7f010034 to 0x7f010074, laid out four per row, so row r, column c is
   * index 4r + c. For example, View_alpha = 48 lands on row 12, column 0, value 0x7f010064.
   */
  public static final int[] View = new int[] {
    0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
    0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
    0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
    0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
    0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047,
    0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b,
    0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f,
    0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
    0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
    0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
    0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f,
    0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063,
    0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
    0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b,
    0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
    0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073,
    0x7f010074
  };
  /**
   * Ten values, 0x7f010075 to 0x7f01007e, for the ViewGroup_ indices. Changing their order would
   * remap every ViewGroup_ constant.
   */
  public static final int[] ViewGroup = new int[] {
    0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
    0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c,
    0x7f01007d, 0x7f01007e
  };

}
