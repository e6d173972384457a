/*
 * Turns the JSON reply of a report request into the rows of a HomeFragment list. It clears
 * host.selectedKeys and host.groups, builds one Curriculum per record, and installs a fresh
 * ReportAdapter. Both lists are filled in step, so index i of selectedKeys holds the id behind
 * groups entry i.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import app.adapter.ReportAdapter;
import app.model.Curriculum;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LaporanResponseCallback implements FutureCallback<JsonObject> {
		final HomeFragment host;

		LaporanResponseCallback(HomeFragment host) {
			this.host = host;
		}

		@Override
		public void onCompleted(Exception e, JsonObject result) {
			try{
				// Parse the JSON response
				Log.i("JSONRESULT",result.toString());
				host.selectedKeys.clear();
				host.listView.setVisibility(View.VISIBLE);
				host.groups.clear();
				// Expects results to be an array of arrays: element 0 holds messages, element 1
				// holds the records, and any later elements are skipped.
				JsonArray responseData = result.getAsJsonObject("responseData").getAsJsonArray("results");
				if(responseData.size()>0){
					for (int i = 0; i < responseData.size(); i++) {
						if(i==0){
							JsonArray data = responseData.get(i).getAsJsonArray();
							for (int j = 0; j < data.size(); j++) {
								String STATUSPESAN =data.get(j).getAsJsonObject().get("statuspesan").getAsString();
								// Scanning stops at the first message whose statuspesan is "0".
								if(STATUSPESAN.equalsIgnoreCase("0")){
									data.get(j).getAsJsonObject().get("pesan").getAsString();
									break;
								}
							}
						}else if(i==1){
							JsonArray data = responseData.get(i).getAsJsonArray();
							for (int j = 0; j < data.size(); j++) {
								String id = data.get(j).getAsJsonObject().get("id").getAsString();
								String namatujuan = data.get(j).getAsJsonObject().get("namatujuan").getAsString();
								String deskripsi = data.get(j).getAsJsonObject().get("deskripsi").getAsString();
								String status = data.get(j).getAsJsonObject().get("status").getAsString();
								String namasiswa = data.get(j).getAsJsonObject().get("namasiswa").getAsString();
								String tanggal = data.get(j).getAsJsonObject().get("tanggal").getAsString();
								String lamaselesai = data.get(j).getAsJsonObject().get("lamaselesai").getAsString();
								String kelassiswa = data.get(j).getAsJsonObject().get("kelassiswa").getAsString();
								String namauser = data.get(j).getAsJsonObject().get("namauser").getAsString();
								// host.groupModel is replaced for each record, so after the loop
								// it refers to the last record added.
								host.groupModel = new Curriculum();
								// Fields are stored under other names: namatujuan as id, deskripsi
								// as code, status as title, and so on down to namauser as unit.
								// The record's own id goes only into selectedKeys.
								host.groupModel.setId("" + namatujuan);
								host.groupModel.setCode("" + deskripsi);
								host.groupModel.setTitle("" + status);
								host.groupModel.setLevel("" + namasiswa);
								host.groupModel.setYear("" + tanggal);
								host.groupModel.setSemester("" + lamaselesai);
								host.groupModel.setGrade("" + kelassiswa);
								host.groupModel.setUnit("" + namauser);
								host.groups.add(host.groupModel);
								host.selectedKeys.add(id);
							}
						}
					}
					// The adapter is rebuilt only when results is non-empty. With an empty array
					// the list is made visible, groups is cleared, and the previous adapter stays
					// set.
					host.listAdapter = new ReportAdapter(host.d(), host.groups);
					host.listView.setAdapter(host.listAdapter);
					host.listAdapter.notifyDataSetChanged();

				}


			}catch(Exception e1){
				// Any missing field or wrong JSON type lands here. Records parsed before the
				// failure stay in groups, but no new adapter is installed.
				Log.e("Exception Data Laporan", "Exception : ", e1);
			}
		}
	}
