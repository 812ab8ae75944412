package ixletro;

import java.io.IOException;

/**
 * Registers one writer for both curve_2 and prepubertal_2. Values of either class reach the cast
 * to curve_2 in the untyped method.
 */
public final class yalung_2 implements valtetro.yalung_2 {
  public static final valtetro.yalung_2 yalung = new yalung_2();

  private yalung_2() {
  }

  @Override
  public void yalung(valtetro.prepubertal_2<?> registry) {
    yalung_3 serializer = yalung_3.INSTANCE;
    registry.yalung(curve_2.class, serializer);
    registry.yalung(prepubertal_2.class, serializer);
  }

  private static final class yalung_3 implements retardatory.ufological {
    static final yalung_3 INSTANCE = new yalung_3();
    private static final retardatory.prepubertal_2 ROLLOUT_ID = retardatory.prepubertal_2.sarpanch("rolloutId");
    private static final retardatory.prepubertal_2 PARAMETER_KEY = retardatory.prepubertal_2.sarpanch("parameterKey");
    private static final retardatory.prepubertal_2 PARAMETER_VALUE = retardatory.prepubertal_2.sarpanch("parameterValue");
    private static final retardatory.prepubertal_2 VARIANT_ID = retardatory.prepubertal_2.sarpanch("variantId");
    private static final retardatory.prepubertal_2 TEMPLATE_VERSION = retardatory.prepubertal_2.sarpanch("templateVersion");

    public void yalung(curve_2 value, retardatory.sarpanch_2 writer) throws IOException {
      // Each value goes under the field name set in the matching constant above.
      writer.sarpanch(ROLLOUT_ID, value.under());
      writer.sarpanch(PARAMETER_KEY, value.ufological());
      writer.sarpanch(PARAMETER_VALUE, value.sarpanch());
      writer.sarpanch(VARIANT_ID, value.feather());
      // templateVersion is written through a different writer method than the other four fields.
      writer.prepubertal(TEMPLATE_VERSION, value.mongoose());
    }

    @Override
    public void yalung(Object value, Object writer) throws IOException {
      // Untyped entry point that casts and delegates. A value of any other type throws
      // ClassCastException.
      yalung((curve_2) value, (retardatory.sarpanch_2) writer);
    }
  }
}
