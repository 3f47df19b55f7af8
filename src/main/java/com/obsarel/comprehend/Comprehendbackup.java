package com.obsarel.comprehend;

import android.app.backup.BackupAgentHelper;

/**
 * This is used for creating a backup class for backup agent
 *
 */
public class Comprehendbackup extends BackupAgentHelper {
	
}
