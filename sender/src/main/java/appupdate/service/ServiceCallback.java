/*
 * Callback interface that receives a Bundle for either a failed or a successful outcome.
 */
package appupdate.service;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {
  public void onFailure(Bundle bundle);

  public void onSuccess(Bundle bundle);
}
