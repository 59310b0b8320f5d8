/*
 * Value type for a colored point with a mutable x and a y that is always 0, with equality and
 * hashing over color and x.
 */
package geometry;

public final class Circle {
   public final int color;
   public float x;

   public Circle(int color) {
      this.color = color;
      this.x = 0.0F;
   }

   // y is fixed at 0
   @Override
   public final boolean equals(Object other) {
      // x is compared with Float.equals, so NaN equals NaN while 0.0 and -0.0 differ; hashCode
      // uses the same values to stay consistent with equals.
      if (this != other) {
         if (other instanceof Circle) {
            if (this.color != ((Circle)other).color || !Float.valueOf(this.x).equals(((Circle)other).x) || !Float.valueOf(0.0F).equals(0.0F)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return (Float.hashCode(this.x) + Integer.hashCode(this.color) * 31) * 31 + Float.hashCode(0.0F);
   }

   @Override
   public final String toString() {
      int color = this.color;
      float x = this.x;
      return "Circle(color=" + color + ", x=" + x + ", y=0.0)";
   }
}
