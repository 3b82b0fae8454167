package com.zenbevex.library.android.scheduledStart;

import android.view.View;

/**
 * Removes the schedule whose remove button was clicked, found from the button id.
 */
class RemoveScheduleListener implements View.OnClickListener
{
    final ScheduledStartPanel panel;
    RemoveScheduleListener(final ScheduledStartPanel panel)
    {
            this.panel = panel;
    }
    @Override
    public void onClick(View button)
    {
            /*
             * The button id is built from the list id and the row index, 255 per level:
             * id = (listIdBase*255 + index)*255 + offset within the row
             */
            int id = button.getId();

            // Integer division drops the offset while it is below 255. With listIdBase 200, row 2,
            // offset 3: id = 51002*255+3 = 13005513; 13005513 - 13005000 = 513, and 513/255 = 2.
            int index = (id  - (ScheduledStartPanel.listIdBase*255*255))/255;
            panel.scheduleManager.removeRun(index);
            panel.populateSchedules();
    }
}
