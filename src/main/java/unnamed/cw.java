package unnamed;

/**
 * Both callbacks leave the owner at this position with e reset to zero.
 */
class cw extends dl {
    final cu b;
    final int a;

    cw(cu owner, int position) {
        b = owner;
        a = position;
    }

    @Override
    public void a(dh animator) {
        b.d = a;
        b.e = 0.0F;
    }

    @Override
    public void b(dh animator) {
        b.d = a;
        b.e = 0.0F;
    }
}
