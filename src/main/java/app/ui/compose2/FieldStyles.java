/*
 * Builds four composable lambdas once, at class load, each from a fixed key and a block read from
 * SectionContent.Companion, all with tracking off. The private helper only reorders the arguments
 * into composableLambdaInstance's order.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FieldStyles {
 // Composable lambdas shared by the fields configuration screen

 public static final ComposableLambda FIELD_STYLE_1 = lambda (
     -949035720,
     SectionContent.Companion.getStickyHeaderOne(),
     false
 );

 /**
  * Like FIELD_STYLE_1, this is created with tracked set to false; its block is read from
  * SectionContent.Companion while this class initialises.
  */
 public static final ComposableLambda FIELD_STYLE_2 = lambda (
     -1494360843,
     SectionContent.Companion.getItemSpacer(),
     false
 );

 public static final ComposableLambda FIELD_STYLE_3 = lambda (
     -662141905,
     SectionContent.Companion.getStickyHeaderTwo(),
     false
 );

 public static final ComposableLambda FIELD_STYLE_4 = lambda (
     -1418566236,
     SectionContent.Companion.getOutlinedButton(),
     false
 );

 // The runtime's composableLambdaInstance takes the tracked flag before the block.
 private static ComposableLambda lambda(int key, Object block, boolean tracked) {
     return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
 }
}
