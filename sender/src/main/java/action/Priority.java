/*
 * Priority levels carried by each Action and shown in its toString output.
 */
package action;

public enum Priority {
   PRIORITY_0,
   PRIORITY_5,
   PRIORITY_10,
   PRIORITY_15,
   PRIORITY_20,
   PRIORITY_50;
}
