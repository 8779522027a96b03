/*
 * JButton that reports a fixed preferred size chosen at construction, 25 by 25 by default, so
 * layouts that honour preferred size keep it at exactly that size.
 */
package app.ui2;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * 大小jbutton
 */
public class SizedButton extends JButton{
  private int width, height;

  /**
   * 默认为25x25
   */
  public SizedButton(){
    this(25,25);
  }

  /**
   * 使尺寸的按钮
   *
   */
  public SizedButton(Dimension size){
    this(size.width,size.height);
  }

  /**
   * 使尺寸的按钮
   */
  public SizedButton(int width, int height){
    this.width=width;
    this.height=height;
  }

  /**
   * 获取preferred的大小
   */
  public Dimension getPreferredSize(){
    // A new Dimension is made on each call, so a caller that changes it does not alter the stored
    // width and height.
    return new Dimension(this.width,this.height);
  }
}
