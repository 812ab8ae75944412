/*
 * Supplies the encoder setup for rollout assignments. onRegistered binds one shared writer to both
 * RolloutAssignment and AutoValue_RolloutAssignment, so a lookup by either runtime class finds the
 * same five-field layout. The writer holds only constant descriptors, so the single INSTANCE
 * serves every call.
 */
package ixletro;

import java.io.IOException;

/**
 * Registers one writer for both RolloutAssignment and AutoValue_RolloutAssignment. Values of either
 * class reach the cast to RolloutAssignment in the untyped method.
 */
public final class AutoRolloutAssignmentEncoder implements valtetro.RegistrarListener {
  /**
   * The private constructor makes CONFIG the only instance.
   */
  public static final valtetro.RegistrarListener CONFIG = new AutoRolloutAssignmentEncoder();

  private AutoRolloutAssignmentEncoder() {
  }

  @Override
  public void onRegistered(valtetro.Registrar<?> registry) {
    RolloutAssignmentEncoder serializer = RolloutAssignmentEncoder.INSTANCE;
    registry.register(RolloutAssignment.class, serializer);
    registry.register(AutoValue_RolloutAssignment.class, serializer);
  }

  private static final class RolloutAssignmentEncoder implements retardatory.ObjectEncoder {
    static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    /**
     * Each descriptor's string is the field name written to the output, so renaming one changes
     * the encoded form.
     */
    private static final retardatory.FieldDescriptor ROLLOUT_ID = retardatory.FieldDescriptor.of("rolloutId");
    private static final retardatory.FieldDescriptor PARAMETER_KEY = retardatory.FieldDescriptor.of("parameterKey");
    private static final retardatory.FieldDescriptor PARAMETER_VALUE = retardatory.FieldDescriptor.of("parameterValue");
    private static final retardatory.FieldDescriptor VARIANT_ID = retardatory.FieldDescriptor.of("variantId");
    private static final retardatory.FieldDescriptor TEMPLATE_VERSION = retardatory.FieldDescriptor.of("templateVersion");

    /**
     * Reads the five getters in a fixed order and hands each value to the writer; any IOException
     * from add propagates to the caller.
     */
    public void encode(RolloutAssignment value, retardatory.ObjectEncoderContext writer) throws IOException {
      // Each value goes under the field name set in the matching constant above.
      writer.add(ROLLOUT_ID, value.getRolloutId());
      writer.add(PARAMETER_KEY, value.getParameterKey());
      writer.add(PARAMETER_VALUE, value.getParameterValue());
      writer.add(VARIANT_ID, value.getVariantId());
      // templateVersion (a long) goes through another overload of add than the other four.
      writer.add(TEMPLATE_VERSION, value.getTemplateVersion());
    }

    @Override
    public void encode(Object value, Object writer) throws IOException {
      // Untyped entry point that casts and delegates. A value of any other type throws
      // ClassCastException.
      encode((RolloutAssignment) value, (retardatory.ObjectEncoderContext) writer);
    }
  }
}
