package com.obsarel.comprehend;

/**
 * A reading comprehension passage; AddEditComprehend only declares an array of it so far.
 */
public class ReadCompStructure {

}
