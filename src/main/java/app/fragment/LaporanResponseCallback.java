package app.fragment;

import android.util.Log;
import android.view.View;

import app.adapter.ReportAdapter;
import app.model.Curriculum;

/**
 * Refills the host's report list from the JSON response. Any failure, including a null result, is
 * only logged.
 */
class LaporanResponseCallback implements c.c.a.b.g<c.b.c.e_2> {
		final HomeFragment host;

		LaporanResponseCallback(HomeFragment host) {
			this.host = host;
		}

		@Override
		public void a(Exception e, c.b.c.e_2 result) {
			try{
				// Parse the JSON response
				Log.i("JSONRESULT",result.toString());
				// The lists are cleared before parsing. If parsing throws partway, they keep the
				// rows added so far and no new adapter is set.
				host.selectedKeys.clear();
				host.listView.setVisibility(View.VISIBLE);
				host.groups.clear();
				// results is read as an array: element 0 holds messages and element 1 holds report
				// rows. Further elements are ignored. An empty array leaves the lists cleared
				// without setting a new adapter.
				c.b.c.a_2 responseData = result.c("responseData").b("results");
				if(responseData.size()>0){
					for (int i = 0; i < responseData.size(); i++) {
						if(i==0){
							c.b.c.a_2 data = responseData.get(i).b();
							// Stops at the first message whose statuspesan is "0".
							for (int j = 0; j < data.size(); j++) {
								String STATUSPESAN =data.get(j).c().a("statuspesan").e();
								if(STATUSPESAN.equalsIgnoreCase("0")){
									data.get(j).c().a("pesan").e();
									break;
								}
							}
						}else if(i==1){
							c.b.c.a_2 data = responseData.get(i).b();
							for (int j = 0; j < data.size(); j++) {
								String id = data.get(j).c().a("id").e();
								String namatujuan = data.get(j).c().a("namatujuan").e();
								String deskripsi = data.get(j).c().a("deskripsi").e();
								String status = data.get(j).c().a("status").e();
								String namasiswa = data.get(j).c().a("namasiswa").e();
								String tanggal = data.get(j).c().a("tanggal").e();
								String lamaselesai = data.get(j).c().a("lamaselesai").e();
								String kelassiswa = data.get(j).c().a("kelassiswa").e();
								String namauser = data.get(j).c().a("namauser").e();
								// Each row gets a new model. groups and selectedKeys grow
								// together, so a row's position maps to its id for the detail
								// screen.
								host.groupModel = new Curriculum();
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
					host.listAdapter = new ReportAdapter(host.d(), host.groups);
					host.listView.setAdapter(host.listAdapter);
					host.listAdapter.notifyDataSetChanged();

				}


			}catch(Exception e1){
				Log.e("Exception Data Laporan", "Exception : ", e1);
			}
		}
	}
