/*
 * Static factory methods for bevel borders. The lowered and the raised (shadow) kinds each come in
 * three forms: default insets, caller insets, or caller insets plus two colors passed through in
 * the given order.
 */
package app.ui2;

import app.border.LoweredBevelBorder;
import app.border.RaisedBevelBorder;

import java.awt.Color;
import java.awt.Insets;

/**
 * 创建一些特殊的边界
 */
public class BorderFactory2 {

  /**
   * 创建一个LoweredBevelBorder与默认设置
   *
   */
  public static LoweredBevelBorder defaultBorder(){
    // Default insets are 1 top, 2 left, 1 bottom, 1 right, following the Insets(top, left, bottom,
    // right) order.
    return new LoweredBevelBorder(new Insets(1,2,1,1));
  }
  public static LoweredBevelBorder insetBorder(Insets i){
    return new LoweredBevelBorder(i);
  }
  public static LoweredBevelBorder colorBorder(Insets i,Color in,Color out){
    return new LoweredBevelBorder(i,in,out);
  }

  /**
   * 创建一个RaisedBevelBorder与默认设置
   *
   */
  public static RaisedBevelBorder defaultShadowBorder(){
    // Uses the same default insets as defaultBorder, so lowered and raised defaults have matching
    // spacing.
    return new RaisedBevelBorder(new Insets(1,2,1,1));
  }
  public static RaisedBevelBorder shadowBorder(Insets i){
    return new RaisedBevelBorder(i);
  }
  public static RaisedBevelBorder colorShadowBorder(Insets i,Color in,Color out){
    return new RaisedBevelBorder(i,in,out);
  }

}
