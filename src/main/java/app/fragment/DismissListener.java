/*
 * Dismisses the dialog whose button was clicked, whichever button it was; it only holds the
 * fragment reference.
 */
package app.fragment;

import android.content.DialogInterface;

class DismissListener
  implements DialogInterface.OnClickListener
{
  final AttendanceFragment fragment;

  DismissListener(AttendanceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
