package unnamed;

class IndicatorAnimationListener implements ChangeListener {
    final TabIndicatorView target;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;

    IndicatorAnimationListener(TabIndicatorView target, int startLeft, int endLeft, int startRight, int endRight) {
        this.target = target;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public void onAnimationUpdate(ChangeEvent event) {
        // Both edges use the same fraction, so the indicator's left and right edges arrive together.
        float state = event.getFraction();
        int left = Interpolation.interpolate(startLeft, endLeft, state);
        int right = Interpolation.interpolate(startRight, endRight, state);

        target.setIndicatorBounds(left, right);
    }
}
