package unnamed;

/**
 * Stands in for the design library's TabLayout.SlidingTabStrip (obfuscated name) with the two
 * fields that its animator listener (cw) sets: d, the selected position, and e, the offset of
 * the selection towards the next tab. The copied strip itself is TabIndicatorView.
 */
public class cu {
    int d;
    float e;
}
