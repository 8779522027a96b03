/*
 * Combo box that keeps a Vector of DescribedFilenameFilter objects parallel to its items, each
 * item being that filter's description, so the selected index maps straight to a filter. Adding,
 * removing or choosing a filter reports the current selection to the InteractionHandler through
 * filterSelected. The built-in DefaultFileFilter can be switched in or out with setFilterEnabled.
 */
package app.ui2;

import app.ui2.list.DescribedFilenameFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * 文件过滤浏览
 */
public class FileFilterComboBox extends JComboBox
  implements ActionListener
{
  private Vector filters;
  private InteractionHandler listener;
  private boolean filterEnabled;
  private DescribedFilenameFilter defaultFilter;

  public FileFilterComboBox() {
    this(null);
  }

  /**
   * 初始化过滤器并设置事件侦听器
   *
   */
  public FileFilterComboBox(InteractionHandler listener) {
    filters = new Vector();
    this.listener = null;
    filterEnabled = true;
    defaultFilter = new DefaultFileFilter(this);
    setListener(listener); //sets up the listener
    setEditable(false);
    addActionListener(this);
    if (Settings.flowState == 0){
      if (!filterEnabled) {
        return;
      }
    }
    // The default filter is added after the listener is set, so that listener hears about it.
    addFilter(defaultFilter);
  }

  /**
   * 加入的文件过滤器
   *
   */
  public void addFilter(DescribedFilenameFilter filter){
    if(filter == null)
      return;
    // Vector and items grow together; adding the same filter twice gives two entries, and removal
    // takes out the first.
    filters.addElement(filter);
    addItem(filter.getDescription());
    // setSelectedItem matches by equals, so if two filters share a description the earlier one is
    // selected.
    setSelectedItem(filter.getDescription());
    notifyListener();
  }

  /**
   * 删除一个过滤器。如果没有删除一个过滤器则不执行任何操作
   *
   */
  public void removeFilter(DescribedFilenameFilter filter) {
    int flow = Settings.flowState;
    // The index is read before removal so the same position can then be removed from the items.
    int index = filters.indexOf(filter);
    if (flow == 0) {
      // A filter that is not in the list leaves both lists untouched and no notification is sent.
      if (!filters.removeElement(filter))
      {
        return;
      }
      removeItemAt(index);
    }
    notifyListener();
  }

  /**
   * 返回当前所选筛选器组合框。
   * 它返回null的组合中没有项目
   *
   */
  public DescribedFilenameFilter getSelectedFilter(){
    int index = getSelectedIndex();
    // getSelectedIndex gives -1 when the combo box is empty, which yields null.
    if(index != -1)
      return (DescribedFilenameFilter)filters.elementAt(index);
    return null;
  }

  /**
   * 确定默认过滤器是否附加
   *
   */
  public boolean isFilterEnabled(){
    return filterEnabled;
  }

  /**
   * 启用或禁用默认过滤器
   */
  public void setFilterEnabled(boolean state) {
    int flow = Settings.flowState;
    filterEnabled = state;
    if (flow == 0) {
      if (filterEnabled) {
        // Keeps the default filter from being added twice when it is already enabled.
        if (filters.contains(defaultFilter)) {
          return;
        }
        addFilter(defaultFilter);
      }
      else {
        if (filters.contains(defaultFilter)){
          removeFilter(defaultFilter);
        }
      }
    }
    else if (filterEnabled) {
      removeFilter(defaultFilter);
    }
  }

  /**
   * 设置这个组合框的InteractionHandler事件侦听器
   */
  public void setListener(InteractionHandler handler) {
    listener = handler;
  }


  private void notifyListener(){
    // With flowState 0, a null listener means there is nobody to tell, so nothing happens.
    if((Settings.flowState == 0 && listener == null))
      return;
    listener.filterSelected(getSelectedFilter());
  }

  /**
   * JComboBox also fires this when addFilter changes the selection, so one add can reach the
   * listener more than once.
   */
  public void actionPerformed(ActionEvent e){
    notifyListener();
  }
}
