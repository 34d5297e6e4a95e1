package unnamed;

/**
 * Stands in for the design library's tab strip animator listener (the one that cw copies) for
 * the copied strip TabIndicatorView: when the indicator animation ends or is cancelled, the strip
 * is left at the target position with no offset.
 */
class ResetAnimatorListener extends dl {
    final TabIndicatorView strip;
    final int position;

    ResetAnimatorListener(TabIndicatorView strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void a(dh animator) {
        strip.selectedPosition = position;
        strip.positionOffset = 0f;
    }

    @Override
    public void b(dh animator) {
        strip.selectedPosition = position;
        strip.positionOffset = 0f;
    }
}
