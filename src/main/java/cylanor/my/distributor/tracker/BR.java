package cylanor.my.distributor.tracker;

/**
 * Ids of the data-binding variables, the same ones DataBinderMapperImpl's InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int addEmp = 2;

  public static final int allow = 3;

  public static final int attendance = 4;

  public static final int history = 5;

  public static final int list = 6;

  public static final int listvm = 7;

  public static final int login = 8;

  public static final int mapvm = 9;

  public static final int model = 10;

  public static final int preview = 11;

  public static final int targetvm = 12;

  public static final int vm = 13;

  public static final int vmhistory = 14;
}
