/*
 * Recursively assigns operand classes to a formula token tree, starting from the class the caller
 * expects at the root. Each call reads the token from node.a and the child nodes from node.b,
 * changes the token with setClass, and recurses with the class each child should take. ArrayToken
 * nodes give each child the class listed for its position in their classes array. Operator and
 * value tokens pass the desired class through, and leaf tokens pick a class from the desired class
 * and the inArrayFunction flag. That flag is the only state carried down the recursion, and the
 * branches that switch on a class throw IllegalStateException for values other than 0, 32 and 64.
 */
package app.support2;

import app.strings.OrdinalTable;
import formula.ptg.ArrayToken;
import formula.ptg.BaseToken;
import formula.ptg.BoolToken;
import formula.ptg.MissingArgToken;
import formula.ptg.NameToken;
import formula.ptg.NumberToken;
import formula.ptg.OperandToken;
import formula.ptg.RangeOperator;
import formula.ptg.ReferenceToken;
import formula.ptg.UnionOperator;
import formula.ptg.ValueToken;
import org.apache.poi.ss.formula.D_2;

public abstract class FormulaOperandFixer {
  public static void fixOperandClasses(D_2 node, byte desiredClass, boolean inArrayFunction) {
    BaseToken token = node.a;
    D_2[] children = node.b;
    if (token instanceof ArrayToken) {
      ArrayToken arrayToken = (ArrayToken) token;
      byte cls = arrayToken.valueClass;
      if (cls == 32) {
        // a value function whose parameters all take values keeps the desired class for its children
        boolean allValueParams = true;
        // Parameters are checked from last to first, and an index past the classes array reuses
        // its last entry: with size 4 and classes of length 2, positions 3, 2 and 1 read
        // classes[1] and position 0 reads classes[0].
        for (int i = arrayToken.size - 1; i >= 0; i--) {
          byte arrayElementClass0 = arrayToken.classes[i >= arrayToken.classes.length ? arrayToken.classes.length - 1 : i];
          if (arrayElementClass0 != 32) {
            allValueParams = false;
            break;
          }
        }
        if (allValueParams) {
          // Children get array context only when the caller asked for class 64, whatever the
          // incoming inArrayFunction flag was.
          boolean arrayFunction = desiredClass == 64;
          for (D_2 child : children) {
            fixOperandClasses(child, desiredClass, arrayFunction);
          }
          // Example: desired 32 outside an array function gives 32, while desired 32 with
          // inArrayFunction true, or desired 64, gives 64.
          byte arrayNewClass = (byte) (inArrayFunction || desiredClass == 64 ? 64 : 32);
          arrayToken.setClass(arrayNewClass);
          // Returning here skips the general ArrayToken handling further down, which would
          // otherwise set the class a second time.
          return;
        }
      }
    }
    boolean isRefToRefList = false;
    if (token instanceof ReferenceToken) {
      ReferenceToken referenceToken = (ReferenceToken) token;
      // Only reference tokens whose flags are in CLASS_SET are treated differently; all other
      // references keep their own token.
      isRefToRefList = ReferenceToken.CLASS_SET.contains(referenceToken.flags);
    }
    if (isRefToRefList) {
      // From here on the method works on MissingArgToken.INSTANCE instead of the reference token,
      // so the token reaches the final branch rather than the reference handling.
      token = MissingArgToken.INSTANCE;
    }
    // These tokens take no class of their own here and pass the desired class down, with 0 raised
    // to 32 so their children never receive 0 from them.
    if (token instanceof ValueToken || token instanceof OperandToken || token instanceof NameToken || token instanceof BoolToken || token instanceof UnionOperator || token instanceof NumberToken) {
      if (desiredClass == 0) {
        desiredClass = 32;
      }
      for (D_2 child : children) {
        fixOperandClasses(child, desiredClass, inArrayFunction);
      }
    } else if (token instanceof ArrayToken) {
      ArrayToken arrayToken = (ArrayToken) token;
      byte cls = arrayToken.valueClass;
      byte arrayNewClass;
      boolean inArrayFunction2;
      // Inside an array function, class 0 becomes 64 unless 0 was requested, 32 becomes 64 and
      // turns on array context for its own parameters, and 64 is kept.
      if (inArrayFunction) {
        switch (cls) {
          case 0:
            if (desiredClass == 0) {
              arrayNewClass = 0;
            } else {
              arrayNewClass = 64;
            }
            arrayToken.setClass(arrayNewClass);
            inArrayFunction2 = false;
            break;
          case 32:
            inArrayFunction2 = true;
            arrayToken.setClass((byte) 64);
            break;
          case 64:
            inArrayFunction2 = false;
            arrayToken.setClass(cls);
            break;
          default:
            throw new IllegalStateException(OrdinalTable.format(cls, "Unexpected operand class (", ")"));
        }
      } else if (cls == desiredClass) {
        inArrayFunction2 = false;
        arrayToken.setClass(cls);
      } else if (desiredClass == 0) {
        inArrayFunction2 = false;
        switch (cls) {
          case 32:
            arrayToken.setClass((byte) 32);
            break;
          case 64:
            arrayToken.setClass((byte) 64);
            break;
          default:
            throw new IllegalStateException(OrdinalTable.format(cls, "Unexpected operand class (", ")"));
        }
      } else if (desiredClass == 32) {
        inArrayFunction2 = false;
        arrayToken.setClass((byte) 32);
      } else {
        // Only a request for 64 is left, and class 64 was already caught by the matching case, so
        // 0 stays 0 and 32 becomes 64, which also turns on array context for the children.
        if (desiredClass != 64) {
          throw new IllegalStateException(OrdinalTable.format(desiredClass, "Unexpected operand class (", ")"));
        }
        switch (cls) {
          case 0:
            arrayToken.setClass((byte) 0);
            break;
          case 32:
            arrayToken.setClass((byte) 64);
            break;
          default:
            throw new IllegalStateException(OrdinalTable.format(cls, "Unexpected operand class (", ")"));
        }
        inArrayFunction2 = cls == 32;
      }
      // Each child is fixed with the class for its parameter position, and positions past the end
      // of classes reuse the last entry.
      for (int i = 0; i < children.length; i++) {
        D_2 child = children[i];
        byte arrayElementClass = arrayToken.classes[i >= arrayToken.classes.length ? arrayToken.classes.length - 1 : i];
        fixOperandClasses(child, arrayElementClass, inArrayFunction2);
      }
    } else {
      // Leaf tokens must have no children; RangeOperator is the one exception, and its children
      // are returned without being visited.
      if (children.length > 0) {
        if (token != RangeOperator.INSTANCE) {
          throw new IllegalStateException("Node should not have any children");
        }
        return;
      }
      // Tokens reporting isBaseToken keep their current class.
      if (token.isBaseToken()) {
        return;
      }
      byte cls = token.classType;
      byte newClass;
      // Example: a token of class 0 asked for 0 stays 0, asked for 32 becomes 32, or 64 when
      // inside an array function, and asked for 64 always becomes 64.
      switch (desiredClass) {
        case 0:
          newClass = !inArrayFunction ? cls : 0;
          break;
        case 32:
          newClass = inArrayFunction ? (byte) 64 : (byte) 32;
          break;
        case 64:
          newClass = 64;
          break;
        default:
          throw new IllegalStateException(OrdinalTable.format(desiredClass, "Unexpected operand class (", ")"));
      }
      token.setClass(newClass);
    }
  }
}
