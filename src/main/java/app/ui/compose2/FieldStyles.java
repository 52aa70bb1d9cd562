package app.ui.compose2;

/**
 * Each key is a fixed composable id paired with its lambda. The false flag applies to every key
 * the same way.
 */
public abstract class FieldStyles {
 // Composable lambdas shared by the fields configuration screen

 public static final B0.c_2 FIELD_STYLE_1 = new B0.c_2 (
     -949035720,
     SectionContent.stickyHeaderOne,
     false
 );

 public static final B0.c_2 FIELD_STYLE_2 = new B0.c_2 (
     -1494360843,
     SectionContent.itemSpacer,
     false
 );

 public static final B0.c_2 FIELD_STYLE_3 = new B0.c_2 (
     -662141905,
     SectionContent.stickyHeaderTwo,
     false
 );

 public static final B0.c_2 FIELD_STYLE_4 = new B0.c_2 (
     -1418566236,
     SectionContent.outlinedButton,
     false
 );
}
